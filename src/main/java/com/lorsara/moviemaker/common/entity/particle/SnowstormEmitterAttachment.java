/*
 * Binds a particle emitter to another entity looked up by numeric id. Position, rotation and
 * bounding box come from that entity, and they fall back to the emitter's own values while no
 * entity is held. The link persists as a tag holding the id and a kill flag. The emitter is meant
 * to ask shouldKill repeatedly, and that call either asks for the emitter's death or detaches the
 * link.
 */
package com.lorsara.moviemaker.common.entity.particle;

import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec3f;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class SnowstormEmitterAttachment
{

    private final Vec3f oldGlobalPos = new Vec3f();

    private final int id;
    private boolean killsEmitter = false;

    @Nullable
    private Entity entity;

    /**
     * An id of -1 means "no attachment": entity stays null and every getter uses the emitter
     * instead.
     */
    public SnowstormEmitterAttachment(int id, Level level)
    {
        this.id = id;
        if(id != -1)
        {
            this.entity = level.m_6815_(id);
        }
    }

    @Nullable
    public static SnowstormEmitterAttachment load(CompoundTag nbt, Level level)
    {
        // Returns null for an empty tag and for a missing or -1 Entity value, so callers must
        // handle a null attachment.
        if(nbt.m_128456_()) return null;

        int id = -1;

        if(nbt.m_128441_("Entity"))
        {
            id = nbt.m_128451_("Entity");
        }

        if(id == -1) return null;

        var attachment = new SnowstormEmitterAttachment(id, level);
        attachment.setKillsEmitter(nbt.m_128471_("KillsEmitter"));

        return attachment;
    }

    public CompoundTag save()
    {
        var nbt = new CompoundTag();

        if(this.id != -1)
        {
            nbt.m_128405_("Entity", id);
        }

        // KillsEmitter is written only when Entity was written, so an id of -1 saves an empty tag,
        // which load turns back into null.
        if (!nbt.m_128456_())
        {
            nbt.m_128379_("KillsEmitter", this.killsEmitter());
        }

        return nbt;
    }

    public boolean shouldKill(SnowstormEmitterEntity emitter)
    {
        // With killsEmitter set, returns true once the entity exists and its m_213877_ is true.
        if(this.killsEmitter())
        {
            return this.entity != null && this.entity.m_213877_();
        }
        else
        {
            // Without the flag, this method always returns false; it only clears the emitter's
            // attachment once the entity's m_213877_ is true.
            if(this.entity != null && this.entity.m_213877_())
            {
                emitter.setAttachment(null);
            }
        }

        return false;
    }

    public Vec3 getPosition(SnowstormEmitterEntity emitter)
    {
        return this.entity == null ? emitter.m_20182_() : this.entity.m_20182_();
    }

    public Optional<Vec2f> getRot()
    {
        if(this.entity != null)
        {
            return Optional.of(new Vec2f(this.entity.m_146909_(), this.entity.m_146908_()));
        }

        return Optional.empty();
    }

    public AABB getBoundingBox(SnowstormEmitterEntity emitter)
    {
        if(this.entity != null)
        {
            return this.entity.m_20191_();
        }

        return emitter.m_20191_();
    }

    public Vec3f getOrigin(SnowstormEmitterEntity emitter, float pt)
    {
        if(this.entity == null)
        {
            return new Vec3f(emitter.m_20182_());
        }
        else
        {
            // When attached, the origin comes from the stored oldGlobalPos, the emitter's m_20182_
            // and pt through m_165921_, so setOldGlobalPos must have been called beforehand.
            return new Vec3f(this.oldGlobalPos.minecraft().m_165921_(emitter.m_20182_(), pt));
        }
    }

    public void setOldGlobalPos(Vec3 vec)
    {
        // Narrows the doubles to floats to fit Vec3f.
        this.oldGlobalPos.set((float)vec.m_7096_(), (float)vec.m_7098_(), (float)vec.m_7094_());
    }

    public boolean killsEmitter()
    {
        return killsEmitter;
    }

    public void setKillsEmitter(boolean killsEmitter)
    {
        this.killsEmitter = killsEmitter;
    }

    @Override
    public String toString()
    {
        return this.entity == null ? "Null entity" : this.entity.m_6095_().toString();
    }
}
