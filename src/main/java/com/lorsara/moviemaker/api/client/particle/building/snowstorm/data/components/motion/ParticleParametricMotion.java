/*
 * Sets a particle's position and rotation directly from Molang expressions, instead of adding to
 * them. The codec reads an optional "relative_position" list into offset and an optional
 * "rotation" expression. On apply, offset replaces the particle's position with a vector built
 * from the list and the current position. rotation overwrites the x of the roll vector.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.motion;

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

public record ParticleParametricMotion(Optional<List<MolangExpression>> offset, Optional<MolangExpression> rotation) implements ParticleComponent {

    public static final Codec<ParticleParametricMotion> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("relative_position").forGetter(ParticleParametricMotion::offset),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("rotation").forGetter(ParticleParametricMotion::rotation))
            .apply(instance, ParticleParametricMotion::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {

        this.offset().ifPresent(exp -> {
            // The current position is passed to MolangUtil.vecFromExpression along with the list,
            // and the result replaces the position through setPos.
            particle.setPos(MolangUtil.vecFromExpression(owner.getMolangRuntime(), particle.getPos(), exp));
        });

        // The value is assigned, not added, so the roll x reflects only this call's result; when
        // evaluation falls back, the default passed here is 0.
        this.rotation().ifPresent(exp -> particle.getRoll().setX(exp.get(owner.getMolangRuntime(), "parametric motion rotation computing", 0F)));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.PARAMETRIC_MOTION;
    }
}
