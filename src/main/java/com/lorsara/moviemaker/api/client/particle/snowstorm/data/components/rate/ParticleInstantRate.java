/*
 * Describes a particle spawn-rate component that holds one Molang expression. Its codec reads it
 * from data and writes it back, and the type constant returned by getType identifies it to the
 * component system.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.rate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

public record ParticleInstantRate(MolangExpression particles) implements ParticleComponent {

    /**
     * Decoding fails when the num_particles key is absent, because fieldOf makes it required;
     * encoding writes the expression back under that same key.
     */
    public static final Codec<ParticleInstantRate> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(MoreCodecs.MOLANG_EXPRESSION.fieldOf("num_particles").forGetter(ParticleInstantRate::particles)).apply(instance, ParticleInstantRate::new));

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.INSTANT_SPAWN_RATE;
    }
}
