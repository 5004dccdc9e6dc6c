/*
 * A particle owned by one VoidEmitterEntity. It starts not alive at age 0, and its age grows on
 * every tick whether or not it is alive. remove asks the owning emitter to drop it, then clears
 * the alive flag.
 */
package com.lorsara.moviemaker.common.entity.particle.voidp;

import com.lorsara.moviemaker.common.entity.particle.ParticleEntity;

public class VoidParticle implements ParticleEntity {

    private boolean alive = false;
    private int age = 0;
    private final VoidEmitterEntity emitter;

    public VoidParticle(VoidEmitterEntity emitter) {
        this.emitter = emitter;
    }

    @Override
    public void tick() {
        if (this.alive) {

        }
        this.age++;
    }

    @Override
    public void remove() {
        // The emitter is told before the flag is cleared, and the owner reference stays set
        // afterwards, so getOwner still returns it after removal.
        this.emitter.removeEntity(this);
        this.alive = false;
    }

    @Override
    public VoidEmitterEntity getOwner() {
        return this.emitter;
    }
}
