/*
 * Places a newly spawned snowstorm particle on or inside a sphere and can give it an initial
 * direction. Offset and radius are Molang expressions evaluated against the emitter's runtime at
 * spawn time. The position is the offset plus a random unit vector scaled by the radius. The
 * offset is then passed to the ShapeDirection as the center, so inward and outward speeds are
 * radial to this same sphere.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.shape;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.util.math.MMMath;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.List;
import java.util.Optional;

public record SphereParticleShape(Optional<List<MolangExpression>> offset,
                                  Optional<MolangExpression> radius,
                                  Optional<Boolean> surfaceOnly,
                                  Optional<ShapeDirection> direction) implements ParticleComponent {

    /**
     * Every field is optional in the data. A missing offset means the origin, and a missing radius
     * means 0, which puts every particle on the offset. surface_only defaults to false, and
     * without a direction applyDirection is never called.
     */
    public static final Codec<SphereParticleShape> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
                        MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("offset").forGetter(SphereParticleShape::offset),
                        MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("radius").forGetter(SphereParticleShape::radius),
                        Codec.BOOL.optionalFieldOf("surface_only").forGetter(SphereParticleShape::surfaceOnly),
                        ShapeDirection.CODEC.optionalFieldOf("direction").forGetter(SphereParticleShape::direction)
                )
                .apply(instance, SphereParticleShape::new);
    });

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {
        Vec3f offset = offset().map(exp -> MolangUtil.vecFromExpression(owner.getMolangRuntime(), exp)).orElse(Vec3f.ZERO);

        float radius = radius().map(exp -> exp.get(owner.getMolangRuntime(), "sphere shape radius compute", 0.0f)).orElse(0.0f);

        // Volume emission picks a random distance from the center; surface emission keeps the full radius
        if(!surfaceOnly().orElse(false)) {
            radius *= owner.m_9236_().m_213780_().m_188501_();
        }

        // Three values from MMMath.evenlyRandom, drawn from the level's random source, are
        // normalized into a direction. The radius, already shrunk for volume emission, sets how
        // far along that direction the particle sits.
        Vec3f vec = new Vec3f(MMMath.evenlyRandom(owner.m_9236_().m_213780_()), MMMath.evenlyRandom(owner.m_9236_().m_213780_()), MMMath.evenlyRandom(owner.m_9236_().m_213780_()));
        vec.normalize();

        particle.setPos(new Vec3f(offset).add(vec.scale(radius)));

        // This runs after setPos because Wards reads the particle's new position to aim its speed.
        direction().ifPresent(dir -> dir.applyDirection(particle, offset));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.SPHERE_SHAPE;
    }
}
