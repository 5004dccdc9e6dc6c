/*
 * Replaces AzureLib's per-bone cube rendering so per-player part customizations can move or hide
 * bones before their cubes are drawn. Player data comes from the animatable itself, or from the
 * owner of a morph entity, and a matching ModelPartCustomization is applied to the pose stack.
 */
package com.lorsara.moviemaker.core.mixin.azure;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.moviemaker.api.morph.EntityMorphTracker;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;

import mod.azure.azurelib.cache.object.GeoCube;
import mod.azure.azurelib.rewrite.model.AzBone;
import mod.azure.azurelib.rewrite.render.AzModelRenderer;
import mod.azure.azurelib.rewrite.render.AzRendererPipelineContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = AzModelRenderer.class, remap = false)
public abstract class AzModelRendererMixin<T>
{
	@Shadow
	protected abstract void renderCube(AzRendererPipelineContext<T> context, GeoCube cube);

	/**
	 * Fully replaces the target method. The pose-stack call at the start pairs with the one at the
	 * end, so a customization's transform stays local to this bone.
	 */
	@Overwrite
	protected void renderCubesOfBone(AzRendererPipelineContext<T> context, AzBone bone)
	{
		PoseStack poseStack = context.poseStack();
		poseStack.m_85836_();
		T animatable = context.animatable();
		PlayerDataContainer data = null;
		if(animatable instanceof PlayerDataContainer dataContainer)
		{
			data = dataContainer;
		}
		else if (animatable instanceof EntityMorphTracker tracker && tracker.getOwner() instanceof PlayerDataContainer dataContainer)
		{
			data = dataContainer;
		}
		if(data != null)
		{
			// Customizations are keyed by "az|<renderer class>$<bone name>"
			ModelPartCustomization customization = data.getCustomizations().get("az|" + this.getClass().getSimpleName() + "$" + bone.getName());
			if(customization != null)
			{
				customization.apply(poseStack);
				// Runs on every render that has a customization, so a visibility change shows up
				// on the next frame. Bones with no customization keep their own hidden flag.
				bone.setHidden(!customization.isVisible());
			}
		}
		if (!bone.isHidden())
		{
			for (GeoCube cube : bone.getCubes())
			{
				poseStack.m_85836_();
                this.renderCube(context, cube);
				poseStack.m_85849_();
			}
		}
		poseStack.m_85849_();
	}
}
