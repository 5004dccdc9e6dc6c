/*
 * Targets Entity, not LivingEntity, and invokes its protected canEnterPose check, reporting
 * whether the entity could take the given pose.
 */
package com.lorsara.moviemaker.core.mixin.access;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Entity.class)
public interface LivingEntityAccessor {

	@Invoker("canEnterPose")
	public boolean canEnterIn(Pose pPose);
}
