/*
 * Sets a particle's spawn position to a fixed Molang-evaluated point and optionally applies a
 * direction. Both fields are optional. With neither present, apply leaves the particle unchanged.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.shape;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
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

public record PointParticleShape(Optional<List<MolangExpression>> offset, Optional<ShapeDirection> direction) implements ParticleComponent {

    /**
     * "offset" and "direction" are both optional, so an empty object decodes to a shape that
     * changes nothing.
     */
    public static final Codec<PointParticleShape> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("offset").forGetter(PointParticleShape::offset),
        ShapeDirection.CODEC.optionalFieldOf("direction").forGetter(PointParticleShape::direction)).apply(instance, PointParticleShape::new));
    
    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity emitter) {
        // When an offset is present, it replaces the position outright. When it is absent, the
        // particle keeps whatever position it already had.
        this.offset().ifPresent(exp ->
                particle.setPos(MolangUtil.vecFromExpression(emitter.getMolangRuntime(), exp)));
        // This runs after the offset step, so the direction's reference point is the position just
        // set, or the unchanged position if there was no offset.
        this.direction().ifPresent(dir -> dir.applyDirection(particle, particle.getPos()));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.POINT_SHAPE;
    }
}
