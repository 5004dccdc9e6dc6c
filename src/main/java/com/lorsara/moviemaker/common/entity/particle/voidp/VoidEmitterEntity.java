/*
 * Emitter entity for VoidParticle instances, built on AbstractParticleEmitter, that also holds a
 * VoidParticleFile source which getSource returns. The constructor is protected, so instances are
 * created by subclasses or by code in this package. It passes the entity type and level straight
 * to the superclass.
 */
package com.lorsara.moviemaker.common.entity.particle.voidp;

import com.lorsara.moviemaker.api.client.particle.building.voidp.VoidParticleFile;
import com.lorsara.moviemaker.common.entity.particle.AbstractParticleEmitter;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class VoidEmitterEntity extends AbstractParticleEmitter<VoidParticle> {

    private VoidParticleFile source;

    protected VoidEmitterEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void additionalTick() {

    }

    @Override
    protected void m_8097_() {

    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {

    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {

    }

    public VoidParticleFile getSource() {
        return source;
    }
}
