/*
 * Registers a custom stat type through a deferred register, and two custom stats straight into
 * built-in registries from init(). Both ResourceLocation fields stay null until init() has run, so
 * any reader must come after it.
 */
package com.lorsara.moviemaker.core.init;

import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.StatType;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MMStats {

    public static final DeferredRegister<StatType<?>> STATS = DeferredRegister.create(ForgeRegistries.STAT_TYPES, "moviemaker");

    /**
     * Typed as StatType<EntityType<?>>, so the registry passed in must hold entity types, and the
     * stat is keyed by them.
     */
    public static final RegistryObject<StatType<EntityType<?>>> NPC_CREATED = STATS.register("npc_created", () -> new StatType<>(BuiltInRegistries.f_256780_));

    public static ResourceLocation MORPHS_ACQUIRED;
    public static ResourceLocation ACTIONS_USED;

    /**
     * Writes directly into built-in registries rather than through a deferred register, so it must
     * be called while those registries still accept entries.
     */
    public static void init(){
        MORPHS_ACQUIRED = registerCustom("morphs_acquired", StatFormatter.f_12873_);
        ACTIONS_USED = registerCustom("actions_used", StatFormatter.f_12873_);
    }

    private static ResourceLocation registerCustom(String name, StatFormatter formatter) {
        // The registry entry is named by the bare name but holds the namespaced id. Stats.f_12988_
        // then gets an entry for that id with the given formatter.
        ResourceLocation resourcelocation = MovieMaker.id(name);
        Registry.m_122961_(BuiltInRegistries.f_256771_, name, resourcelocation);
        Stats.f_12988_.m_12899_(resourcelocation, formatter);
        return resourcelocation;
    }

}
