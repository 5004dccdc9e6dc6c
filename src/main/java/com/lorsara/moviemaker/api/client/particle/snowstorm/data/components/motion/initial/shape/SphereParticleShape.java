/*
 * Spawns particles inside, or on the surface of, a sphere centred at a Molang offset with a Molang
 * radius. getData evaluates the offset and radius, draws a random direction from two angles,
 * scales it by the radius or a random fraction of it, and adds the offset. The direction from the
 * centre to the resulting point is then passed to an optional ShapeDirection.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.MtMath;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.Mth;

public record SphereParticleShape(Optional<List<MolangExpression>> offset, Optional<MolangExpression> radius,
								  Optional<Boolean> surfaceOnly, Optional<ShapeDirection> direction) implements ParticleShapeComponent {
	
	public static final Codec<SphereParticleShape> CODEC = RecordCodecBuilder.create((instance) -> instance.group(
			MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("offset").forGetter(SphereParticleShape::offset),
			MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("radius").forGetter(SphereParticleShape::radius),
			Codec.BOOL.optionalFieldOf("surface_only").forGetter(SphereParticleShape::surfaceOnly),
			ShapeDirection.CODEC.optionalFieldOf("direction").forGetter(SphereParticleShape::direction)).apply(instance, SphereParticleShape::new));
	
	@Override
	public Data getData(SnowstormParticle particle) {
		
		Vec3f offset = this.offset().map(exp -> MolangUtil.vecFromExpression(particle.getMolang(), "sphere shape offset compute",Vec3f.ZERO,  exp)).orElse(Vec3f.ZERO);
		// The radius defaults to 0, which places every particle exactly at the offset.
		float radius = this.radius().map(exp -> exp.get(particle.getMolang(), "sphere shape radius compute", 0F)).orElse(0F);
		
		// random direction spread evenly over the unit sphere
		float theta = RANDOM.m_188501_() * 2 * (float) Math.PI;
		// phi is MtMath.acos of twice a random draw minus one. dy is built from phi alone, so y is
		// the polar axis, and theta turns the point around it.
		float phi = MtMath.acos(2 * RANDOM.m_188501_() - 1);

		float dx = Mth.m_14031_(phi) * Mth.m_14089_(theta);
		float dy = Mth.m_14089_(phi);
		float dz = Mth.m_14031_(phi) * Mth.m_14031_(theta);
		
		boolean surface = this.surfaceOnly().orElse(false);
		// surface_only keeps the full radius, so with a radius of 2 every particle lands at the
		// offset plus twice the unit vector. Otherwise the radius is multiplied by one more RANDOM
		// draw.
		float distance = radius * (surface ? 1 : RANDOM.m_188501_());
		Vec3f v = new Vec3f(offset).add(new Vec3f(dx * distance, dy * distance, dz * distance));
		// the direction points from the sphere's centre unless the effect gives one
		Vec3f dir = (Vec3f) new Vec3f(v).sub(offset).normalize();
		// The direction comes from a copy of v minus the offset, so it matches the final position.
		// The setting runs after v is fixed, so it never moves the particle.
		this.direction().ifPresent(shapeDirection -> shapeDirection.applyDirection(particle, dir));
		return new Data(v, dir);
	}
	
	@Override
	public ParticleComponentType<?> getType() {
		return ParticleComponentTypes.SPHERE_SHAPE;
	}
}
