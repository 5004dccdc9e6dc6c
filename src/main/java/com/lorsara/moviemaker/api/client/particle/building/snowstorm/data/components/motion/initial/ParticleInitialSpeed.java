/*
 * Multiplies a particle's initial speed by a Molang factor when the particle spawns. The factor is
 * evaluated against the emitter's Molang runtime, so it can read emitter variables. The codec
 * reads and writes the component as a bare expression.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.motion.initial;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

public record ParticleInitialSpeed(MolangExpression speed) implements ParticleComponent {

    /**
     * xmap wraps the single expression on decode and unwraps it on encode, so the JSON value is
     * the expression itself and not an object with a "speed" key.
     */
    public static final Codec<ParticleInitialSpeed> CODEC = MoreCodecs.MOLANG_EXPRESSION.xmap(ParticleInitialSpeed::new, ParticleInitialSpeed::speed);

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity emitter) {
        // The speed vector that getSpeed returns is scaled in place and the return value is
        // ignored, so a factor of 2 doubles each component and 0 stops the particle.
        particle.getSpeed().scale(this.speed().get(emitter.getMolangRuntime(), "init speed compute", 1f));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.INITIAL_SPEED;
    }
}
