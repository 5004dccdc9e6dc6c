/*
 * Keeps a linked table from entity type to a list of mob effects. init() fills it and immune()
 * returns immutable copies. Effects are set for a single type, or for every registered type that
 * passes a tag filter. Each register call replaces a type's whole list rather than adding to it.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.util.Collections;
import java.util.List;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.ApiStatus;

public class EntityMorphEffectImmune {
    
    private static final Object2ObjectMap<EntityType<?>, List<MobEffect>> IMMUNE_MAP = new Object2ObjectLinkedOpenHashMap<>();

    @ApiStatus.Internal
    public static void init(){
        register(EntityType.f_217015_, MobEffects.f_216964_, MobEffects.f_19615_);
        // With one effect, this call resolves to the non-varargs overload, which stores a
        // singleton list.
        register(EntityType.f_20497_, MobEffects.f_19615_);
        register(EntityType.f_20496_, MobEffects.f_19615_, MobEffects.f_19614_, MobEffects.f_19602_,
                MobEffects.f_216964_, MobEffects.f_19610_);
        // Runs last, so any tag member set above would have its list replaced by these two
        // effects.
        register(EntityTypeTags.f_13121_, MobEffects.f_19594_, MobEffects.f_19595_);
    }

    
    /**
     * Stores the same one-element list for each matching type, scanning only the types registered
     * at call time.
     */
    public static void register(TagKey<EntityType<?>> tag, MobEffect effect){
        ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(type -> type.m_204039_(tag))
                .forEach(type -> IMMUNE_MAP.put(type, Collections.singletonList(effect)));
    }
    
    /**
     * Copies the varargs once per matching type. An empty call stores an empty list, and a null
     * element makes ImmutableList.copyOf throw.
     */
    public static void register(TagKey<EntityType<?>> tag, MobEffect... effects){
        ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(type -> type.m_204039_(tag))
                .forEach(type -> IMMUNE_MAP.put(type, ImmutableList.copyOf(effects)));
    }

    public static void register(EntityType<?> type, MobEffect effect){
        IMMUNE_MAP.put(type, Collections.singletonList(effect));
    }

    /**
     * An empty varargs call stores an empty list for type and drops any previous entry.
     */
    public static void register(EntityType<?> type, MobEffect... effects){
        IMMUNE_MAP.put(type, ImmutableList.copyOf(effects));
    }

    /**
     * Copies the table on each call, while the stored lists themselves are shared.
     */
    public static ImmutableMap<EntityType<?>, List<MobEffect>> immune(){
        return ImmutableMap.copyOf(IMMUNE_MAP);
    }
}
