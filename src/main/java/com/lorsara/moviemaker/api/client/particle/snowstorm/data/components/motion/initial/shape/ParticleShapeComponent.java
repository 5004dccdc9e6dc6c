/*
 * Defines the shape contract: getData turns a particle into a Data pair of spawn offset and
 * direction, and RANDOM is a random source the implementations can share.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape;

import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;

import net.minecraft.util.RandomSource;

public interface ParticleShapeComponent extends ParticleComponent {
	
	RandomSource RANDOM = RandomSource.m_216327_();
	
	Data getData(SnowstormParticle particle);
	
	record Data(Vec3f offset, Vec3f direction){}
}
