/*
 * Evaluates a particle effect's two optional emitter expressions against the owner's Molang
 * runtime whenever the component is applied, and throws away both results. The codec reads
 * "per_update_expression" into tick and "per_render_expression" into render. apply evaluates tick
 * on every call, but evaluates render only when the owner passes the m_5776_ check on m_9236_().
 * getType ties the record to the EMITTER_INIT entry of ParticleComponentTypes.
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

public record EmitterInit(Optional<MolangExpression> tick, Optional<MolangExpression> render) implements ParticleComponent {

    /**
     * Both keys are optional, so a missing key becomes Optional.empty() and apply skips that
     * expression.
     */
    public static final Codec<EmitterInit> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("per_update_expression").forGetter(EmitterInit::tick),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("per_render_expression").forGetter(EmitterInit::render))
            .apply(instance, EmitterInit::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {

        this.tick().ifPresent(exp -> exp.get(owner.getMolangRuntime(), "tick expression compute"));
        // Render evaluation depends on this check while tick evaluation does not, so an owner that
        // fails it still runs tick.
        if(owner.m_9236_().m_5776_()) {
            this.render().ifPresent(exp -> exp.get(owner.getMolangRuntime(), "render expression compute"));
        }
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.EMITTER_INIT;
    }
}
