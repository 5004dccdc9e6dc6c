// The base of every morph (entity, block, item, particle): its id, its type and the entity it shows.
package com.lorsara.moviemaker.api.morph;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * T is the entity kind shown. Two morphs with the same type and id are equal whatever state their
 * instances hold.
 */
public abstract class Morph<T extends Entity> {

    private final ResourceLocation id;

    @Nullable
    private T instance;

    protected Morph(ResourceLocation id) {
        this.id = id;
    }

    public abstract MorphType<?> getType();

    public abstract T create(Level level);

    protected abstract void update(LivingEntity owner);

    public abstract void tick(LivingEntity owner);

    public abstract void hurtTarget(float damage, LivingEntity owner, Entity target);

    public abstract boolean isFireImmune(LivingEntity owner);

    public abstract Component getTooltip(LivingEntity owner);

    // Gives the owner the form of the instance (size, eye height), then the morph's own changes
    public void updateMorph(LivingEntity owner) {
        T entity = this.getInstance(owner);
        // The instance's values are copied before update(), so update() may change them further.
        // The last call on the owner sees both.
        owner.f_19815_ = entity.f_19815_;
        owner.f_19816_ = entity.f_19816_;
        this.update(owner);
        owner.m_20090_();
    }

    // One instance is kept; it is made again (keeping its saved state) when asked for in another level
    public T getInstance(Level level) {
        if (this.instance == null || this.instance.m_9236_() != level) {
            T old = this.instance;
            this.instance = this.create(level);
            if (old != null) {
                // State moves through a save and a load, so only what the entity writes to its tag
                // survives into the new level.
                this.instance.m_20258_(old.m_20240_(new CompoundTag()));
            }
        }
        return this.instance;
    }

    public T getInstance(LivingEntity owner) {
        return this.getInstance(owner.m_9236_());
    }

    /**
     * Replaces the instance as given. A later call from another level still remakes it.
     */
    public void setInstanced(T instance) {
        this.instance = instance;
    }

    @SuppressWarnings("unchecked")
    public boolean canAcquire(LivingEntity owner) {
        // The cast lets the type's predicate accept this morph. It relies on getType returning the
        // type made for this class.
        return ((MorphType<Morph<?>>) this.getType()).acquire().test(owner, this);
    }

    public ResourceLocation getID() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Types are compared by identity, so each type must be one shared instance.
        return obj instanceof Morph<?> other && this.getType() == other.getType() && this.id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Hashing by id alone stays consistent with equals, which also requires equal ids.
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return this.id.toString();
    }
}
