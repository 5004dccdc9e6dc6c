/*
 * Defines the contract for a particle driven by an emitter; by default it evaluates Molang through
 * its owner's runtime for the calling thread.
 */
package com.lorsara.moviemaker.common.entity.particle;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;

public interface ParticleEntity {

    void tick();

    void remove();

    AbstractParticleEmitter<?> getOwner();

    default MolangRuntime getMolangRuntime() {
        return this.getOwner().getMolangRuntime();
    }
}
