/*
 * Reads the rendererPipeline field of an AzureLib AzEntityRenderer, giving callers the pipeline
 * object that renderer uses for entities of type T.
 */
package com.lorsara.moviemaker.core.mixin.azure.access;

import mod.azure.azurelib.rewrite.render.entity.AzEntityRenderer;
import mod.azure.azurelib.rewrite.render.entity.AzEntityRendererPipeline;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = AzEntityRenderer.class, remap = false)
public interface AzEntityRendererAccessor<T extends Entity>
{
	@Accessor("rendererPipeline")
	AzEntityRendererPipeline<T> getPipeline();
}
