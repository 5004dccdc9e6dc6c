/*
 * Cycles an emitter between emitting and sleeping, using active and sleep durations in seconds.
 * Each duration is an optional Molang expression evaluated against the emitter's runtime on every
 * apply call. Elapsed time comes from the emitter's tick count in seconds. reset ends the active
 * phase and reanimate ends the sleep phase.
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

public record ParticleLoopLifetime(Optional<MolangExpression> active, Optional<MolangExpression> sleep) implements ParticleComponent {
    
    public static final Codec<ParticleLoopLifetime> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("active_time").forGetter(ParticleLoopLifetime::active),
        MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("sleep_time").forGetter(ParticleLoopLifetime::sleep)
    ).apply(instance, ParticleLoopLifetime::new));
    
    @Override
    public void apply(final SnowstormParticle particle, final SnowstormEmitterEntity owner) {
        // Missing expressions give 10 seconds active and 0 seconds asleep, and the same values
        // serve as the evaluation fallbacks.
        final float active = this.active().map(exp -> exp.get(owner.getMolangRuntime(), "active time of loop lifetime compute", 10f)).orElse(10f);
        final float sleep = this.sleep().map(exp -> exp.get(owner.getMolangRuntime(), "sleep time of loop lifetime compute", 0f)).orElse(0f);
        
        if (owner.getTickCountInSeconds() >= active && owner.canEmit()) {
            owner.reset();
        }
        // This runs after the reset branch, so it sees canEmit as reset left it.
        if (owner.getTickCountInSeconds() >= sleep && !owner.canEmit()) {
            owner.reanimate();
        }
        // Converts seconds to ticks at 20 per second and truncates, so 2.5 seconds gives 50 ticks.
        // It runs on every call, so a changing expression updates the limit.
        owner.setMaxTicks((int) (active * 20f));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.LOOP_LIFETIME;
    }

}
