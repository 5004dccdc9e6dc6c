/*
 * Names the three spawn timing modes of a void particle emitter, which
 * VoidParticleSpawnRate.canSpawn switches on; CODEC reads and writes them by their lowercase
 * names.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp.data.rate;

import com.mojang.serialization.Codec;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.util.StringRepresentable;

@MethodsReturnNonnullByDefault
public enum SpawnRateType implements StringRepresentable {
    INSTANT("instant"),
    TICK("tick"),
    EXPRESSION("expression");

    public static final Codec<SpawnRateType> CODEC = StringRepresentable.m_216439_(SpawnRateType::values);

    /**
     * The JSON string for each constant; m_7912_ returns it, so renaming it changes the values the
     * codec accepts.
     */
    private final String name;

    SpawnRateType(String name) {
        this.name = name;
    }

    @Override
    public String m_7912_() {
        return this.name;
    }
}
