/*
 * Places a particle at a random point on a disc, or on its rim, and adds that point to the
 * particle's current position. A random unit direction in the xz-plane is turned by a quaternion
 * built from the plane normal. It is then scaled by the radius and shifted by the offset. Every
 * field is optional, and each has a default or is skipped when absent.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.shape;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.List;
import java.util.Optional;

import org.joml.Quaternionf;

public record DiscParticleShape(Optional<List<MolangExpression>> offset, Optional<List<MolangExpression>> planeNormal, Optional<MolangExpression> radius, Optional<Boolean> surfaceOnly, Optional<ShapeDirection> direction) implements ParticleComponent {

    /**
     * Each key is optional, so an empty object decodes and falls back to the defaults in apply.
     */
    public static final Codec<DiscParticleShape> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("offset").forGetter(DiscParticleShape::offset),
        MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("plane_normal").forGetter(DiscParticleShape::planeNormal),
        MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("radius").forGetter(DiscParticleShape::radius),
        Codec.BOOL.optionalFieldOf("surface_only").forGetter(DiscParticleShape::surfaceOnly),
        ShapeDirection.CODEC.optionalFieldOf("direction").forGetter(DiscParticleShape::direction)).apply(instance, DiscParticleShape::new));
    
    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity emitter) {
        // The normal defaults to (0,1,0), both when "plane_normal" is absent and as the value
        // handed to vecFromExpression.
        Vec3f normal = this.planeNormal()
                .map(exp -> MolangUtil.vecFromExpression(emitter.getMolangRuntime(), new Vec3f(0f, 1f, 0f), exp))
                .orElse(new Vec3f(0f, 1f, 0f));
        // Two random draws, each reduced by 0.5, give the x and z of a direction with y fixed at
        // 0.
        Vec3f pos = new Vec3f(emitter.m_9236_().m_213780_().m_188501_() - 0.5f, 0.0f, emitter.m_9236_().m_213780_().m_188501_() - 0.5f);
        normal.normalize();
        // After normalizing, pos has length 1, so the distance from the centre comes only from the
        // radius scaling below.
        pos.normalize();
        // The quaternion takes the normalized normal's components as x, y and z, with w fixed at
        // 1. With the default normal this gives (0,1,0,1).
        pos.mul(new Quaternionf(normal.x(), normal.y(), normal.z(), 1f));
        // Without a "radius", the radius is 0, so every particle lands on the offset alone.
        float radius = this.radius().map(exp -> exp.get(emitter.getMolangRuntime(), "sphere shape radius compute", 0f)).orElse(0f);
        
        if(!this.surfaceOnly().orElse(false)) {
            // In a filled disc, the radius is multiplied by a random draw to spread points inward.
            // Surface-only mode keeps the full radius, so points fall on the rim.
            radius *= emitter.m_9236_().m_213780_().m_188501_();
        }
        
        Vec3f offset = this.offset().map(exp ->
                MolangUtil.vecFromExpression(emitter.getMolangRuntime(), exp)).orElse(Vec3f.ZERO);
        
        // Scaling comes before adding the offset, so the offset is not multiplied by the radius.
        // For example, unit pos (1,0,0), radius 2 and offset (0,3,0) give (2,3,0).
        pos.scale(radius);
        pos.add(offset);
        
        // The disc point is added to the particle's existing position and does not replace it,
        // unlike the box and AABB shapes.
        particle.setPos(particle.getPos().add(pos));
    
        // The direction is applied with the offset as its reference point, not the final spawn
        // position.
        this.direction().ifPresent(dir -> dir.applyDirection(particle, offset));
    }
    
    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.SPHERE_SHAPE;
    }
}
