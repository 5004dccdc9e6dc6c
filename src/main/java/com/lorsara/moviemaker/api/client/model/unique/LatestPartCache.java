/*
 * Client-only static set of part names shared by all callers. add records a name and duplicates
 * collapse, clear empties the set, and getLatest returns an immutable copy that later changes do
 * not affect.
 */
package com.lorsara.moviemaker.api.client.model.unique;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSet;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LatestPartCache
{

    private static final ObjectSet<String> CACHE = new ObjectOpenHashSet<>();

    public static void add(String partName)
    {
        CACHE.add(partName);
    }

    public static void clear()
    {
        CACHE.clear();
    }

    public static ImmutableSet<String> getLatest()
    {
        return ImmutableSet.copyOf(CACHE);
    }
}
