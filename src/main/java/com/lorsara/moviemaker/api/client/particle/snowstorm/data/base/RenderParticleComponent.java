/*
 * A component that draws a SnowstormParticle into a vertex consumer, given the camera, the partial
 * tick and the packed light.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.base;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;

import net.minecraft.client.Camera;

public interface RenderParticleComponent extends ParticleComponent{

    void render(SnowstormParticle particle, Camera camera, VertexConsumer builder, float partialTicks, int packedLight);    
}
