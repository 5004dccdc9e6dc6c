/*
 * Places a particle at a random point in an axis-aligned box, or on one of its six faces. The box
 * is given by a centre offset and half-dimensions, both Molang vectors evaluated on the emitter's
 * runtime. Every field is optional: the offset defaults to zero, the half-size to 1 on each axis,
 * surface mode defaults to off, and the direction is skipped when absent. Face snapping runs after
 * the position is set and overwrites a single coordinate.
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

public record BoxParticleShape(Optional<List<MolangExpression>> offset, Optional<List<MolangExpression>> halfDimension, Optional<Boolean> surface, Optional<ShapeDirection> direction) implements ParticleComponent {

    /**
     * All four fields use optionalFieldOf, so an empty object decodes to a box of half-size 1 at
     * the origin.
     */
    public static final Codec<BoxParticleShape> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("offset").forGetter(BoxParticleShape::offset),
                    MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("half_dimensions").forGetter(BoxParticleShape::halfDimension),
                    Codec.BOOL.optionalFieldOf("surface_only").forGetter(BoxParticleShape::surface),
                    ShapeDirection.CODEC.optionalFieldOf("direction").forGetter(BoxParticleShape::direction))
                    .apply(instance, BoxParticleShape::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity emitter) {
        // Without an "offset", the box is centred on Vec3f.ZERO.
        Vec3f offset = this.offset().map(exp ->
                MolangUtil.vecFromExpression(emitter.getMolangRuntime(), exp)).orElse(Vec3f.ZERO);
        // new Vec3f(1f) serves both as the value handed to vecFromExpression and as the default
        // when "half_dimensions" is absent, so the box spans 2 units on each axis.
        Vec3f half = this.halfDimension().map(e ->
                MolangUtil.vecFromExpression(emitter.getMolangRuntime(), new Vec3f(1f), e)).orElse(new Vec3f(1f));

         // The position is offset plus per-axis random values multiplied by half. add works on a
         // new Vec3f built from offset, so offset stays unchanged for the face snapping and
         // direction below. For example, with offset (0,1,0), half (2,2,2) and draws of 0.5, -0.25
         // and 1, the result is (1, 0.5, 2).
         particle.setPos(new Vec3f(offset).add(new Vec3f(MMMath.evenlyRandom(emitter.m_9236_().f_46441_), MMMath.evenlyRandom(emitter.m_9236_().f_46441_), MMMath.evenlyRandom(emitter.m_9236_().f_46441_)).mul(half)));

        // snaps the position onto a random face of the box
        if(this.surface.orElse(false)) {
            // The roll picks one face, and only that axis is pinned. Continuing the example, roll
            // 2 sets y to 1 + 2 = 3 and keeps x = 1 and z = 2.
            int roll = emitter.m_9236_().m_213780_().m_188503_(6);
            switch (roll)
            {
                case 0 -> particle.getPos().setX(offset.x() + half.x());
                case 1 -> particle.getPos().setX(offset.x() - half.x());
                case 2 -> particle.getPos().setY(offset.y() + half.y());
                case 3 -> particle.getPos().setY(offset.y() - half.y());
                case 4 -> particle.getPos().setZ(offset.z() + half.z());
                case 5 -> particle.getPos().setZ(offset.z() - half.z());
            }
        }

        // optional face directions
        this.direction().ifPresent(dir -> dir.applyDirection(particle, offset));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.BOX_SHAPE;
    }
}
