/*
 * Ends a live particle's life through up to two optional Molang rules, evaluated against the
 * owner's runtime on each apply call. The max lifetime is checked first and is also written to the
 * particle as its max age. The expiration expression then removes the particle when it evaluates
 * true. An absent field skips its check.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.lifetime.expire;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.Optional;

public record ParticleLifetimeExpression(Optional<MolangExpression> max, Optional<MolangExpression> expirationExp) implements ParticleComponent {

    public static final Codec<ParticleLifetimeExpression> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("max_lifetime").forGetter(ParticleLifetimeExpression::max),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("expiration_expression").forGetter(ParticleLifetimeExpression::expirationExp)).apply(instance, ParticleLifetimeExpression::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {

        if(particle.isAlive()) {

            max().ifPresent(exp -> {

                // Evaluated anew on each apply call, so the limit follows the current state of the
                // owner's runtime.
                float maxLifetime = exp.get(owner.getMolangRuntime(), "max age compute", 10.0f);

                // The limit is compared with the age in seconds, and reaching it exactly also
                // removes the particle: a limit of 2.0 removes at age 2.0.
                if(particle.getAgeInSeconds() >= maxLifetime) {
                    particle.remove();
                }

                // Runs even when the particle was just removed; the cast truncates toward zero, so
                // 2.7 becomes 2.
                particle.setMaxAge((int) maxLifetime);

            });

            if(expirationExp().map(exp -> exp.getAsBool(owner.getMolangRuntime(), "expiration expression compute", false)).orElse(false)) {
                particle.remove();
            }
        }
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.LIFETIME_EXPRESSION;
    }
}
