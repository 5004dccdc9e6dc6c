/*
 * Holds two optional Molang expressions that control a particle's lifetime, decoded from
 * max_lifetime and expiration_expression. Either key may be absent, and the codec then leaves that
 * field empty. getType links the record to its registered component type.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.expire;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.Optional;

/**
 * The record's field names differ from the JSON keys: max comes from max_lifetime and
 * expirationExp from expiration_expression. Only the codec's forGetter calls tie them together, so
 * renaming either side means updating the matching entry.
 */
public record ParticleLifetimeExpression(
        Optional<MolangExpression> max, Optional<MolangExpression> expirationExp
) implements ParticleComponent {

    public static final Codec<ParticleLifetimeExpression> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("max_lifetime")
                        .forGetter(ParticleLifetimeExpression::max),
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("expiration_expression")
                        .forGetter(ParticleLifetimeExpression::expirationExp)
        ).apply(instance, ParticleLifetimeExpression::new);});

    @Override
    public ParticleComponentType<?> getType() {

        return ParticleComponentTypes.LIFETIME_EXPRESSION;
    }
}
