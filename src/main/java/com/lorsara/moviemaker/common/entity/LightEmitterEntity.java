/*
 * A bare entity with no state of its own: the constructor only passes the type and level on to
 * Entity, and all three overridden hooks have empty bodies, so neither CompoundTag hook reads or
 * writes any entries.
 */
package com.lorsara.moviemaker.common.entity;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

@ParametersAreNonnullByDefault
public class LightEmitterEntity extends Entity
{

    public LightEmitterEntity(EntityType<?> et, Level level)
    {
        super(et, level);
    }

    @Override
    protected void m_8097_()
    {

    }

    @Override
    protected void m_7378_(CompoundTag nbt)
    {

    }

    @Override
    protected void m_7380_(CompoundTag nbt)
    {

    }
}
