/*
 * Exposes EntityRenderer's protected getBlockLightLevel as getBLL, so callers can get the block
 * light a renderer would use for an entity at a given position.
 */
package com.lorsara.moviemaker.core.mixin.access;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(EntityRenderer.class)
public interface EntityRendererAccessor {

    @Invoker("getBlockLightLevel")
    int getBLL(Entity pEntity, BlockPos pPos);
}
