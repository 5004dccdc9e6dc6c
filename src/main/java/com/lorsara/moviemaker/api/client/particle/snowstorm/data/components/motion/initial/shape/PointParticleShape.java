/*
 * Spawns every particle at a single point, given by an optional Molang offset vector, with no
 * direction of its own.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;

import java.util.List;
import java.util.Optional;

public record PointParticleShape(Optional<List<MolangExpression>> offset) implements ParticleShapeComponent {
	
	public static final Codec<PointParticleShape> CODEC = RecordCodecBuilder.create((instance) -> instance.group(
			MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("offset").forGetter(PointParticleShape::offset)).apply(instance, PointParticleShape::new));
	
	
	@Override
	public ParticleShapeComponent.Data getData(SnowstormParticle particle) {
		
		// A missing offset places the particle at Vec3f.ZERO. When the offset is present, its
		// expressions are evaluated against this particle's Molang state, with Vec3f.ZERO as the
		// fallback.
		Vec3f offset = this.offset().map(exp -> MolangUtil.vecFromExpression(particle.getMolang(), "point shape offset compute",Vec3f.ZERO,  exp)).orElse(Vec3f.ZERO);
		// The direction is Vec3f.ZERO. This shape has no direction field, so no ShapeDirection can
		// give it one.
		return new ParticleShapeComponent.Data(offset, Vec3f.ZERO);
	}
	
	@Override
	public ParticleComponentType<?> getType() {
		return ParticleComponentTypes.POINT_SHAPE;
	}
}
