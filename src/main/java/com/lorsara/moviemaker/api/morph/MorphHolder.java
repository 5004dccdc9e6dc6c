// An entity that can wear a morph (the player, through PlayerMixin).
package com.lorsara.moviemaker.api.morph;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public interface MorphHolder {

    @Nullable
    Morph<?> getCurrentMorph();

    void setCurrentMorph(@Nullable Morph<?> morph);

    @Nullable
    Entity getInstancedMorph();

    // Applies the current morph (or its absence) to the holder
    void updateMorph();

    void loadMorph(CompoundTag nbt, LivingEntity owner);

    /**
     * Writes nothing when no morph is worn, so the tag then has no 'Morph' entry.
     */
    default void saveMorph(CompoundTag nbt, LivingEntity owner) {
        if (this.getCurrentMorph() != null) {
            nbt.m_128365_("Morph", MorphUtils.saveMorph(this.getCurrentMorph(), owner));
        }
    }
}
