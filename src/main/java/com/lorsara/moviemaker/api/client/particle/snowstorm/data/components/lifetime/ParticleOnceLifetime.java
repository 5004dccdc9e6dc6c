/*
 * Holds a single optional Molang expression, read from the key active_time, and reports the
 * ONCE_LIFETIME component type.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.Optional;

public record ParticleOnceLifetime(Optional<MolangExpression> active) implements ParticleComponent {

    /**
     * The lone key is optional. Leaving it out decodes to Optional.empty, and an empty value is
     * omitted when encoding.
     */
    public static final Codec<ParticleOnceLifetime> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("active_time").forGetter(ParticleOnceLifetime::active)).apply(instance, ParticleOnceLifetime::new));

    /**
     * Returns a constant, so the component type does not depend on whether active_time was given.
     */
    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.ONCE_LIFETIME;
    }
}
