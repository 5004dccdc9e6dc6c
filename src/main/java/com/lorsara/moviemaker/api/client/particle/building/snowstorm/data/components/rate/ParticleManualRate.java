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

public record ParticleManualRate(Optional<MolangExpression> max) implements ParticleComponent {

    public static final Codec<ParticleManualRate> CODEC = RecordCodecBuilder.create(instance -> instance.group(MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("max_particles").forGetter(ParticleManualRate::max)).apply(instance, ParticleManualRate::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity emitter) {
        if(emitter.canEmit()) {

            this.max().map(exp -> exp.get(emitter.getMolangRuntime(), "maximum count of particles of manual spawn rate compute", 5)).ifPresent(i ->
            {
                while (emitter.getParticles().size() <= i)
                {
                    emitter.createParticle();
                }
            });
        }
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.MANUAL_SPAWN_RATE;
    }
}
