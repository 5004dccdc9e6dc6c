/*
 * Particle initialisation component holding optional Molang expressions from per_update_expression
 * and per_render_expression; missing keys decode to empty Optionals. getType reports
 * ParticleComponentTypes.PARTICLE_INIT.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.Optional;

public record ParticleInit(
    Optional<MolangExpression> update,
    Optional<MolangExpression> render) implements ParticleComponent {

    /**
     * The per_update_expression key is the same one EmitterInit reads; the second field here is
     * per_render_expression rather than a creation expression.
     */
    public static final Codec<ParticleInit> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("per_update_expression").forGetter(ParticleInit::update),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("per_render_expression").forGetter(ParticleInit::render))
    .apply(instance, ParticleInit::new));

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.PARTICLE_INIT;
    }
}
