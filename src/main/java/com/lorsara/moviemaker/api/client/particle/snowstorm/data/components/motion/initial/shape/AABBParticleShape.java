/*
 * Places each new particle at a random point inside, or on a face of, its emitter's AABB and aims
 * it away from aabb.m_82399_(). getData reads the box and the level's random source from the
 * emitter, picks the position, builds a unit direction from that point, then always hands the
 * direction to the configured ShapeDirection, which may reverse or replace it. The position is
 * fixed before the direction is adjusted, so the direction setting never moves the particle.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public record AABBParticleShape(ShapeDirection direction, boolean surface) implements ParticleShapeComponent {
	
	/**
	 * direction is required here, unlike in the other shapes; surface_only falls back to false
	 * when absent.
	 */
	public static final Codec<AABBParticleShape> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			ShapeDirection.CODEC.fieldOf("direction").forGetter(AABBParticleShape::direction),
			Codec.BOOL.optionalFieldOf("surface_only", false).forGetter(AABBParticleShape::surface)).apply(instance, AABBParticleShape::new));
	
	@Override
	public Data getData(SnowstormParticle particle) {
		
		AABB aabb = particle.getEmitter().getAABB();
		RandomSource random = particle.getEmitter().m_9236_().m_213780_();
		
		double x = Mth.m_14139_(random.m_188500_(), aabb.f_82288_, aabb.f_82291_);
		double y = Mth.m_14139_(random.m_188500_(), aabb.f_82289_, aabb.f_82292_);
		double z = Mth.m_14139_(random.m_188500_(), aabb.f_82290_, aabb.f_82293_);
		
		// In surface mode one of six faces is drawn and the matching coordinate is pinned to that
		// face's bound field while the other two keep their random values; for example, face 3
		// keeps the random x and z but sets y to f_82292_.
		if (surface()) {
			int face = random.m_188503_(6);
			switch (face) {
				case 0: x = aabb.f_82288_; break;
				case 1: x = aabb.f_82291_; break;
				case 2: y = aabb.f_82289_; break;
				case 3: y = aabb.f_82292_; break;
				case 4: z = aabb.f_82290_; break;
				case 5: z = aabb.f_82293_; break;
			}
		}
		
		Vec3f position = new Vec3f((float)x, (float)y, (float)z);
		// Subtracting the m_82399_ point before normalizing gives a direction from that point
		// through the particle, independent of the box's size.
		Vec3f dir = (Vec3f) new Vec3f(position).sub(new Vec3f(aabb.m_82399_())).normalize();
		direction().applyDirection(particle, dir);
		
		return new Data(position, dir);
	}
	@Override
	public ParticleComponentType<?> getType() {
		return ParticleComponentTypes.AABB_SHAPE;
	}
}
