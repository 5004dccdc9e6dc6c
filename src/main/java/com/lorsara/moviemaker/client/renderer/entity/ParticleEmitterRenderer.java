/*
 * Renders a snowstorm emitter entity by passing each of its particles, together with the pose
 * stack, buffer source, partial tick and light, to the emitter's source through sidedGet with the
 * PARTICLE side and the RENDER argument. The renderer draws nothing itself, and its texture lookup
 * returns ResourceIO.EMPTY for every emitter.
 */
package com.lorsara.moviemaker.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleInvokeArgument;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleSide;
import com.lorsara.moviemaker.api.util.resource.ResourceIO;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class ParticleEmitterRenderer extends EntityRenderer<SnowstormEmitterEntity>
{
    public ParticleEmitterRenderer(EntityRendererProvider.Context ctx) 
    {
        super(ctx);
        this.f_114477_ = 0.0F;
    }
    
    @Override
    public void m_7392_(SnowstormEmitterEntity emitter, float yaw, float pt, PoseStack stack, MultiBufferSource source, int light) 
    {
        if (!emitter.getParticles().isEmpty()) {
            
            // Particles are handed over in the order getParticles returns them, all sharing the
            // same pose stack and buffer source.
            for (SnowstormParticle particle : emitter.getParticles()) 
            {
                // pt is the partial tick received by this method, passed on unchanged.
                emitter.getSource().sidedGet(emitter, particle, stack, source, pt, light, ParticleSide.PARTICLE, ParticleInvokeArgument.RENDER);
            }
        }
    }
    
    @Override
    public ResourceLocation m_5478_(SnowstormEmitterEntity emitter)
    {
        // The same location is returned for every emitter, because drawing is left to each
        // particle's sidedGet call.
        return ResourceIO.EMPTY;
    }
}
