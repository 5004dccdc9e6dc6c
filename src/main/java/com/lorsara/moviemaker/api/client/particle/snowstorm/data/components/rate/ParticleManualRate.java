/*
 * Describes a spawn-rate component whose only setting is an optional Molang expression for the
 * particle cap. The codec maps it to and from data, and getType links it to the manual spawn rate
 * type.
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

public record ParticleManualRate(Optional<MolangExpression> max) implements ParticleComponent {

    /**
     * optionalFieldOf lets max_particles be left out: decoding then yields Optional.empty instead
     * of failing, and encoding an empty value omits the key.
     */
    public static final Codec<ParticleManualRate> CODEC = RecordCodecBuilder.create(instance -> instance.group(MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("max_particles").forGetter(ParticleManualRate::max)).apply(instance, ParticleManualRate::new));

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.MANUAL_SPAWN_RATE;
    }
}
