/*
 * Starts and stops an emitter from two optional Molang booleans, evaluated against the emitter's
 * runtime each time apply runs. The expiration expression is only consulted while the emitter can
 * emit, and calls reset when it is true. The activation expression is only consulted while the
 * emitter cannot emit, and calls reanimate when it is true.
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

public record ParticleExpressionLifetime(Optional<MolangExpression> activation, Optional<MolangExpression> expiration) implements ParticleComponent {
    
    public static final Codec<ParticleExpressionLifetime> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("activation_expression").forGetter(ParticleExpressionLifetime::activation),
        MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("expiration_expression").forGetter(ParticleExpressionLifetime::expiration)
    ).apply(instance, ParticleExpressionLifetime::new));
    
    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {
        // An absent expression counts as false, so an emitter with no expiration expression keeps
        // emitting.
        if (owner.canEmit() && this.expiration().map(exp -> exp.getAsBool(owner.getMolangRuntime(), "expiration expression compute", false)).orElse(false)) {
            owner.reset();
        }
        // This runs after the expiration branch in the same call, so if reset leaves canEmit
        // false, a true activation can reanimate the emitter before apply returns.
        if (!owner.canEmit() && this.activation().map(exp -> exp.getAsBool(owner.getMolangRuntime(), "activation expression compute", false)).orElse(false)) {
            owner.reanimate();
        }
    }
    
    @Override
    public ParticleComponentType<?> getType() { 
        return ParticleComponentTypes.EXPRESSION_LIFETIME;
    }
}
