/*
 * Spawns particles in or on a box whose half-size and centre offset come from Molang expressions
 * evaluated against the particle. getData evaluates both vectors, samples a point relative to the
 * centre, moves the offset by that point to get the position, and derives the direction from the
 * sampled point alone. An optional ShapeDirection can then reverse or replace the direction;
 * without one, the particle heads outward from the box centre.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.utils.math.MMMath;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public record BoxParticleShape(Optional<List<MolangExpression>> offset, Optional<List<MolangExpression>> halfDimension,
							   Optional<Boolean> surface, Optional<ShapeDirection> direction) implements ParticleShapeComponent {
	
	/**
	 * Half-size used when half_dimensions is absent, and passed as the fallback for its
	 * evaluation; surface faces then sit 0.5 from the centre on each axis.
	 */
	private static final Vec3f DEFAULT_HALF = new Vec3f(0.5f);
	
	public static final Codec<BoxParticleShape> CODEC = RecordCodecBuilder.create((instance) -> instance.group(
			MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("offset").forGetter(BoxParticleShape::offset),
			MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("half_dimensions").forGetter(BoxParticleShape::halfDimension),
			Codec.BOOL.optionalFieldOf("surface_only").forGetter(BoxParticleShape::surface),
			ShapeDirection.CODEC.optionalFieldOf("direction").forGetter(BoxParticleShape::direction)).apply(instance, BoxParticleShape::new));
	
	@Override
	public Data getData(SnowstormParticle particle) {
		
		RandomSource rand = particle.getEmitter().m_9236_().m_213780_();
		Vec3f half = halfDimension().map(exp -> MolangUtil.vecFromExpression(particle.getMolang(), "box shape half-size compute", DEFAULT_HALF, exp)).orElse(DEFAULT_HALF);
		// the offset is moved in place below, so the shared zero vector must not be used directly
		Vec3f offset = this.offset().map(exp -> MolangUtil.vecFromExpression(particle.getMolang(), "box shape offset compute", Vec3f.ZERO, exp)).orElseGet(() -> new Vec3f(Vec3f.ZERO));
		
		float px = 0.0F;
		float py = 0.0F;
		float pz = 0.0F;
		
		// Surface mode draws one of six faces: even cases pin an axis to +half and odd cases to
		// -half, and the other two axes are scaled by evenlyRandom. With the default half-size,
		// face 1 puts the particle at offset.x - 0.5.
		if(this.surface().orElse(false)) {
			int face = particle.getEmitter().m_9236_().m_213780_().m_188503_(6);
			switch (face) {
				case 0:
					px = half.x();
					py = MMMath.evenlyRandom(rand) * half.y();
					pz = MMMath.evenlyRandom(rand) * half.z();
					break;
				case 1:
					px = -half.x();
					py = MMMath.evenlyRandom(rand) * half.y();
					pz = MMMath.evenlyRandom(rand) * half.z();
					break;
				case 2:
					px = MMMath.evenlyRandom(rand) * half.x();
					py = half.y();
					pz = MMMath.evenlyRandom(rand) * half.z();
					break;
				case 3:
					px = MMMath.evenlyRandom(rand) * half.x();
					py = -half.y();
					pz = MMMath.evenlyRandom(rand) * half.z();
					break;
				case 4:
					px = MMMath.evenlyRandom(rand) * half.x();
					py = MMMath.evenlyRandom(rand) * half.y();
					pz = half.z();
					break;
				case 5:
					px = MMMath.evenlyRandom(rand) * half.x();
					py = MMMath.evenlyRandom(rand) * half.y();
					pz = -half.z();
			}
		} else {
			// Volume mode scales each axis of the half-size by its own independent evenlyRandom
			// draw.
			px = MMMath.evenlyRandom(rand) * half.x();
			py = MMMath.evenlyRandom(rand) * half.y();
			pz = MMMath.evenlyRandom(rand) * half.z();
		}
		
		// After this add, offset holds the final position. dir is built from a new vector with the
		// same components, so it measures from the box centre and is unaffected by the move.
		offset.add(new Vec3f(px, py, pz));
		Vec3f dir = (Vec3f) new Vec3f(px, py, pz).normalize();
		
		// With no direction set, dir stays the outward unit vector; a setting changes this same
		// dir before it is returned.
		this.direction().ifPresent(shapeDirection -> shapeDirection.applyDirection(particle, dir));
		
		return new Data(offset, dir);
	}
	@Override
	public ParticleComponentType<?> getType() {
		return ParticleComponentTypes.BOX_SHAPE;
	}
}
