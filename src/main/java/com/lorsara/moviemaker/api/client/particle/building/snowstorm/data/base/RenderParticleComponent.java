/*
 * A component that draws instead of changing state, so apply defaults to doing nothing. render
 * receives the particle, pose stack, buffer source, partial tick and light value, so each
 * implementation can emit its own vertices.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import net.minecraft.client.renderer.MultiBufferSource;

public interface RenderParticleComponent extends ParticleComponent {

    @Override
    default void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {
    }

    void render(SnowstormParticle particle, PoseStack pose, MultiBufferSource bufferSource, float partialTicks, int light);
}
