/*
 * Ends an emitter once it has run for a single active time in seconds. That time comes from an
 * optional Molang expression evaluated against the emitter's runtime, with 10 as both the default
 * and the evaluation fallback.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.lifetime;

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

public record ParticleOnceLifetime(Optional<MolangExpression> active) implements ParticleComponent {
    
    public static final Codec<ParticleOnceLifetime> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("active_time").forGetter(ParticleOnceLifetime::active)
    ).apply(instance, ParticleOnceLifetime::new));
    
    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {
        final float active = this.active().map(exp -> exp.get(owner.getMolangRuntime(), "active time of once lifetime compute", 10f)).orElse(10f);
        // active time is given in seconds
        if (owner.getTickCountInSeconds() >= active) {
            // Called on every apply once the elapsed seconds reach active. Unlike the loop
            // lifetime, no reanimate path follows.
            owner.m_6074_();
        }
        // Ticks are the active time times 20, truncated toward zero, so the default 10 seconds
        // gives 200 ticks and 1.33 seconds gives 26.
        owner.setMaxTicks((int) (active * 20f));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.ONCE_LIFETIME;
    }
}
