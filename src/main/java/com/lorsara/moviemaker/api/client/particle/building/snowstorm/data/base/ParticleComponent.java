/*
 * A particle behaviour that acts on a particle and its owning emitter through apply.
 * Implementations supply only apply and getType, and the default getters read side and invocation
 * phase from that type record.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base;

import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

public interface ParticleComponent {

    void apply(SnowstormParticle particle, SnowstormEmitterEntity owner);

    ParticleComponentType<?> getType();

    default ParticleInvokeArgument getInvokeArg() {
        return getType().invokeArgument();
    }

    default ParticleSide getSide() {
        return getType().side();
    }
}
