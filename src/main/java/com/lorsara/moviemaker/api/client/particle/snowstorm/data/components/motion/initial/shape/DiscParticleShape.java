/*
 * Spawns particles on a disc, or only on its rim, that lies across a plane set by a Molang normal
 * and is shifted by a Molang offset. getData evaluates the radius, normal and offset, picks a
 * random angle and distance, and turns the angle into an in-plane direction using two axes built
 * from the normal. That direction, scaled by the distance, gives the position, and it also becomes
 * the particle's direction unless a ShapeDirection changes it.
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

import net.minecraft.util.Mth;

public record DiscParticleShape(Optional<List<MolangExpression>> offset, Optional<List<MolangExpression>> planeNormal,
								Optional<MolangExpression> radius, Optional<Boolean> surfaceOnly, Optional<ShapeDirection> direction) implements ParticleShapeComponent {
	
	public static final Codec<DiscParticleShape> CODEC = RecordCodecBuilder.create((instance) -> instance.group(
			MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("offset").forGetter(DiscParticleShape::offset),
			MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("plane_normal").forGetter(DiscParticleShape::planeNormal),
			MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("radius").forGetter(DiscParticleShape::radius),
			Codec.BOOL.optionalFieldOf("surface_only").forGetter(DiscParticleShape::surfaceOnly),
			ShapeDirection.CODEC.optionalFieldOf("direction").forGetter(DiscParticleShape::direction)).apply(instance, DiscParticleShape::new));
	
	@Override
	public ParticleShapeComponent.Data getData(SnowstormParticle particle) {
		
		// The radius is 0.2 both when the key is absent and as the fallback for evaluating the
		// expression.
		float r = this.radius().map(exp -> exp.get(particle.getMolang(), "disc radius compute", 0.2F)).orElse(0.2F);
		
		// The normal defaults to MMMath.UP and the offset to Vec3f.ZERO; the offset is only read
		// when it is added to the position below.
		Vec3f normal = this.planeNormal().map(exp -> MolangUtil.vecFromExpression(particle.getMolang(), "disc shape plane normal compute",MMMath.UP,  exp)).orElse(MMMath.UP);
		Vec3f offset = this.offset().map(exp -> MolangUtil.vecFromExpression(particle.getMolang(), "disc shape offset compute",Vec3f.ZERO,  exp)).orElse(Vec3f.ZERO);
		
		float angle = RANDOM.m_188501_() * (float)(Math.PI * 2);
		// With surface_only, the distance is exactly r, which puts particles on the rim; otherwise
		// r is scaled by Mth.m_14116_ of a fresh RANDOM draw.
		float radius = this.surfaceOnly().orElse(false) ? r : Mth.m_14116_(RANDOM.m_188501_()) * r;
		
		// The tangent comes from normal.orthogonal(). Crossing the normal with the tangent gives a
		// second axis perpendicular to the normal, normalized so that both axes can be mixed by
		// the angle.
		Vec3f tangent = normal.orthogonal();
		Vec3f bitangent = (Vec3f) normal.cross(tangent).normalize();
		
		// dir mixes the two axes by Mth.m_14089_ and Mth.m_14031_ of the angle. position copies
		// dir before scaling, so dir itself stays unscaled.
		Vec3f dir = new Vec3f(tangent).scale(Mth.m_14089_(angle)).add(new Vec3f(bitangent).scale(Mth.m_14031_(angle)));
		Vec3f position = new Vec3f(dir).scale(radius).add(offset);
		// The direction setting runs after the position is computed, so reversing or replacing dir
		// never shifts where the particle spawns.
		this.direction().ifPresent(shapeDirection -> shapeDirection.applyDirection(particle, dir));
		
		return new Data(position, dir);
	}
	
	@Override
	public ParticleComponentType<?> getType() {
		return ParticleComponentTypes.DISC_SHAPE;
	}
}
