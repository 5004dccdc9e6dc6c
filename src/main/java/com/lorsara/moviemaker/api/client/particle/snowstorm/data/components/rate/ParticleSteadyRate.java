/*
 * Describes a steady spawn-rate component with two optional Molang expressions, one for the spawn
 * rate and one for the particle cap. Its codec converts it to and from data, and getType ties it
 * to the steady spawn rate type.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.rate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.Optional;

public record ParticleSteadyRate(Optional<MolangExpression> rate, Optional<MolangExpression> max) implements ParticleComponent {

    /**
     * Both keys are optional and decoded independently, so an entry with neither spawn_rate nor
     * max_particles decodes to two empty Optionals. The field order in group must match the
     * constructor's parameter order, rate then max, for apply to build the record correctly.
     */
    public static final Codec<ParticleSteadyRate> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("spawn_rate").forGetter(ParticleSteadyRate::rate),
                    MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("max_particles").forGetter(ParticleSteadyRate::max))
                    .apply(instance, ParticleSteadyRate::new));

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.STEADY_SPAWN_RATE;
    }
}
