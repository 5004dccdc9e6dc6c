/*
 * Holds Molang expressions for parametric particle motion: lists for the relative position and the
 * direction, and a single rotation expression. Each one is an optional JSON field, and getType
 * links the record to its registered component type.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.List;
import java.util.Optional;

/**
 * offset is read from relative_position, while direction and rotation keep their JSON key names.
 */
public record ParticleParametricMotion(
        Optional<List<MolangExpression>> offset,
        Optional<List<MolangExpression>> direction,
        Optional<MolangExpression> rotation

        ) implements ParticleComponent {

    public static final Codec<ParticleParametricMotion> CODEC = RecordCodecBuilder.create((instance) -> {
        // The two listOf fields take any number of expressions. A missing key leaves the Optional
        // empty, not holding an empty list.
        return instance.group(
                MoreCodecs.MOLANG_EXPRESSION
                        .listOf()
                        .optionalFieldOf("relative_position")
                        .forGetter(ParticleParametricMotion::offset),
                MoreCodecs.MOLANG_EXPRESSION
                        .listOf()
                        .optionalFieldOf("direction")
                        .forGetter(ParticleParametricMotion::direction),
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("rotation")
                        .forGetter(ParticleParametricMotion::rotation)
        ).apply(instance, ParticleParametricMotion::new);});

    @Override
    public ParticleComponentType<?> getType() {

        return ParticleComponentTypes.PARAMETRIC_MOTION;
    }
}
