/*
 * Generates a setter for an iron golem's attackAnimationTick field, so callers can drive its
 * attack animation timer directly.
 */
package com.lorsara.moviemaker.core.mixin.access;

import net.minecraft.world.entity.animal.IronGolem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(IronGolem.class)
public interface IronGolemAccessor {

    @Accessor
    void setAttackAnimationTick(int attackAnimationTick);
}
