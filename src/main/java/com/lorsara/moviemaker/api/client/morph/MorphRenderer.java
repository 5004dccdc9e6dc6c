/*
 * Draws a morph in place of its owner, either in the world through a given entity renderer or in a
 * GUI following the mouse. The world path renders the owner's instanced morph entity. Then, when
 * part transformations are enabled in config, it refreshes the owner's GeckoLib and AzureLib bone
 * caches with that renderer. Each cache is refreshed only when its integration is loaded and the
 * cache asks for an update.
 */
package com.lorsara.moviemaker.api.client.morph;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.moviemaker.api.client.model.ModelUtils;
import com.lorsara.moviemaker.api.client.model.unique.azurelib.AzBoneCacheHolder;
import com.lorsara.moviemaker.api.client.model.unique.geckolib.GeoBoneCacheHolder;
import com.lorsara.moviemaker.api.client.rendering.Rendering;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.integration.MMIntegrations;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MorphRenderer {
    
    /**
     * Renders current entity's morph.
     */
    public static void renderMorph(EntityRenderer<? super Entity> renderer, LivingEntity owner, PoseStack stack, MultiBufferSource source, float yaw, float pt, int light){
        Entity entity = ((MorphHolder) owner).getInstancedMorph();
        
        // With no instanced morph nothing is drawn, but the bone cache refresh below still runs.
        if(entity != null){
            ModelUtils.set(entity, owner);
            renderer.m_7392_(entity, yaw, pt, stack, source, light);
        }
        
        if (MovieMaker.CONFIG.partTransformations.get()) {
            // The isLoaded check comes first so the owner is cast to GeoBoneCacheHolder only when
            // GeckoLib is present; the && stops before the cast otherwise.
            if (MMIntegrations.GECKOLIB.isLoaded() && ((GeoBoneCacheHolder) owner).getCache().isNeedsUpdate()) {
                ((GeoBoneCacheHolder) owner).getCache().update((PlayerDataContainer) owner, renderer);
            }
    
            if (MMIntegrations.AZURELIB.isLoaded() && ((AzBoneCacheHolder) owner).getCache().isNeedsUpdate()) {
                ((AzBoneCacheHolder) owner).getCache().update((PlayerDataContainer) owner, renderer);
            }
        }
    }
    
    /**
     * The GUI overload draws morph.getInstance(owner) rather than the owner's instanced morph.
     */
    public static void renderMorph(Morph<?> morph, LivingEntity owner, GuiGraphics guiGraphics, int pPosX, int pPosY, int pScale, int pMouseX, int pMouseY){
        Rendering.renderEntityInInventoryFollowsMouse(guiGraphics, pPosX, pPosY, pScale, pMouseX, pMouseY, morph.getInstance(owner));
    }
}
