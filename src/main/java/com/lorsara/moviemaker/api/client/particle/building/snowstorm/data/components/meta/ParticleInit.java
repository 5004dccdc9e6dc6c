/*
 * Runs a particle's optional creation and per-update Molang expressions against the owner's
 * runtime and discards the values. The creation expression is tied to age zero, and the update
 * expression runs on every apply call. The codec maps "creation_expression" and
 * "per_update_expression" to the two fields.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.meta;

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

public record ParticleInit(Optional<MolangExpression> creation, Optional<MolangExpression> tick) implements ParticleComponent {

    public static final Codec<ParticleInit> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("creation_expression").forGetter(ParticleInit::creation),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("per_update_expression").forGetter(ParticleInit::tick))
            .apply(instance, ParticleInit::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {

        // Creation is keyed to age 0, not to a stored flag, so it runs again on any call made
        // while the age still reads 0; if no call happens at age 0 it never runs.
        if(particle.getAge() == 0) this.creation().ifPresent(exp -> exp.get(owner.getMolangRuntime(), "creation expression compute"));
        // At age 0 this runs right after creation, so the first update already sees whatever
        // creation did to the runtime.
        this.tick().ifPresent(exp -> exp.get(owner.getMolangRuntime(), "tick expression compute"));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.PARTICLE_INIT;
    }
}
