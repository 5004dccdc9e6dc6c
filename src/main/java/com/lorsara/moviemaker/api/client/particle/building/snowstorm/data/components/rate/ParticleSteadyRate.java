package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.rate;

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

import net.minecraft.util.Mth;

public record ParticleSteadyRate(Optional<MolangExpression> rate, Optional<MolangExpression> max) implements ParticleComponent {

    public static final Codec<ParticleSteadyRate> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("spawn_rate").forGetter(ParticleSteadyRate::rate),
                    MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("max_particles").forGetter(ParticleSteadyRate::max))
                    .apply(instance, ParticleSteadyRate::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity emitter) {
        if(emitter.canEmit()) {
            float spawnRateTick = this.rate()
                    .map(exp ->
                            exp.get(emitter.getMolangRuntime(), "particles rate of steady spawn rate compute", 1f))
                    .orElse(1f) * 0.05f;

            float modulo = Math.round(1 / spawnRateTick);
            float ceilFloor = emitter.getTickCount();
            spawnRateTick = modulo != 0 && (ceilFloor % modulo) == 0 ? Mth.m_14167_(spawnRateTick) : Mth.m_14143_(spawnRateTick);

            for (int i = 0; i < spawnRateTick && emitter.getParticles().size() <= this.max().map(exp ->
                    exp.get(emitter.getMolangRuntime(), "maximum count of particles of steady spawn rate compute", 10))
                    .orElse(10); i++) {

                emitter.createParticle();
            }
        }
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.STEADY_SPAWN_RATE;
    }
}
