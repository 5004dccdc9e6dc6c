/*
 * Outlines the bounding box of a Snowstorm emitter entity so it can be seen while the local player
 * holds the particle wand; otherwise nothing is drawn.
 */
package com.lorsara.moviemaker.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.moviemaker.api.utils.EntityUtils;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.init.MMItems;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class SnowstormEmitterRenderer extends EntityRenderer<SnowstormEmitterEntity> {

    public SnowstormEmitterRenderer(EntityRendererProvider.Context pContext) {

        super(pContext);
    }

    @Override
    public void m_7392_(SnowstormEmitterEntity entity, float pEntityYaw, float pPartialTicks, PoseStack stack, MultiBufferSource pBuffer, int pPackedLight) {

        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        // The outline is skipped when there is no local player, the player's hand doesn't hold
        // PARTICLE_WAND, or f_114476_.m_114377_() is true.
        if (player != null && EntityUtils.itemInHandIs(player, MMItems.PARTICLE_WAND.get()) && !this.f_114476_.m_114377_()) {

            // The world bounding box is moved by the negatives of m_20185_, m_20186_ and m_20189_,
            // so it is relative to the entity, at whose position the stack already sits.
            AABB aabb = entity.m_20191_().m_82386_(-entity.m_20185_(), -entity.m_20186_(), -entity.m_20189_());

            // The box is drawn through RenderType.m_110504_ with colour values 1, 0, 1 and alpha
            // 1.
            LevelRenderer.m_109646_(stack, pBuffer.m_6299_(RenderType.m_110504_()), aabb, 1.0F, 0.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public ResourceLocation m_5478_(SnowstormEmitterEntity snowstormEmitterEntity) {

        return ResourceIO.EMPTY;
    }
}
