/*
 * Keeps one Molang runtime for each emitter UUID in a static map: getOrCreate returns the existing
 * runtime or makes a new one, and destroy removes it.
 */
package com.lorsara.moviemaker.common.entity.particle;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.UUID;

public class SnowstormEmitterMolangStorage {

    private static final Object2ObjectMap<UUID, MolangRuntime> RUNTIME = new Object2ObjectOpenHashMap<>();

    public static MolangRuntime getOrCreate(UUID uuid) {
        return RUNTIME.computeIfAbsent(uuid, key -> MolangRuntime.runtime().create());
    }

    public static void destroy(UUID uuid) {
        RUNTIME.remove(uuid);
    }
}
