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

public record ParticleInstantRate(MolangExpression particles) implements ParticleComponent {

    public static final Codec<ParticleInstantRate> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(MoreCodecs.MOLANG_EXPRESSION.fieldOf("num_particles").forGetter(ParticleInstantRate::particles)).apply(instance, ParticleInstantRate::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity emitter) {
        if(emitter.canEmit()) {
            int c = this.particles.get(emitter.getMolangRuntime(), "instant particle count computing", 5);

            for (int i = 0; i < c; i++) {
                emitter.createParticle();
            }
        }
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.INSTANT_SPAWN_RATE;
    }
}
