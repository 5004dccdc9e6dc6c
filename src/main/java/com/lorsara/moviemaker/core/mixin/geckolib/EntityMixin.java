/*
 * Adds a nullable owner link to every Entity by implementing EntityMorphTracker. It starts null
 * and changes only through setOwner. AzModelRendererMixin reads it to find the PlayerDataContainer
 * behind a morph entity.
 */
package com.lorsara.moviemaker.core.mixin.geckolib;

import com.lorsara.moviemaker.api.morph.EntityMorphTracker;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;

@Pseudo
@Mixin(Entity.class)
public abstract class EntityMixin implements EntityMorphTracker
{
	@Unique
	private @Nullable LivingEntity mm$owner = null;

	@Override
	public @Nullable LivingEntity getOwner() { return this.mm$owner;}

	@Override
	public void setOwner(@Nullable LivingEntity owner) { this.mm$owner = owner; }
}
