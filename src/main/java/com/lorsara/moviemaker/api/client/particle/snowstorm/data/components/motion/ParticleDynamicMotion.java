/*
 * Carries the Molang inputs for force-driven particle motion: a linear acceleration given as a
 * list of expressions, a linear drag, a rotation acceleration and a rotation drag. The codec reads
 * each one from its JSON key as an optional field, and getType returns the component type the
 * record is registered under.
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
 * Record names and JSON keys differ: acceleration is filled from linear_acceleration and
 * rollAcceleration from rotation_acceleration. Renaming either side means updating the matching
 * forGetter in the codec.
 */
public record ParticleDynamicMotion(
        Optional<List<MolangExpression>> acceleration,
        Optional<MolangExpression> linearDrag,
        Optional<MolangExpression> rollAcceleration,
        Optional<MolangExpression> rotationDrag

        ) implements ParticleComponent {

    public static final Codec<ParticleDynamicMotion> CODEC = RecordCodecBuilder.create((instance) -> {
        // listOf accepts a list of any length, so this codec does not fix how many acceleration
        // expressions are present.
        return instance.group(
                MoreCodecs.MOLANG_EXPRESSION
                        .listOf()
                        .optionalFieldOf("linear_acceleration")
                        .forGetter(ParticleDynamicMotion::acceleration),
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("linear_drag_coefficient")
                        .forGetter(ParticleDynamicMotion::linearDrag),
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("rotation_acceleration")
                        .forGetter(ParticleDynamicMotion::rollAcceleration),
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("rotation_drag_coefficient")
                        .forGetter(ParticleDynamicMotion::rotationDrag)
        ).apply(instance, ParticleDynamicMotion::new);});

    @Override
    public ParticleComponentType<?> getType() {

        return ParticleComponentTypes.DYNAMIC_MOTION;
    }
}
