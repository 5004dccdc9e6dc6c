/*
 * Holds a table from entity type to numbered morph actions. init() fills it and actions() returns
 * immutable snapshots of it. A type with one action stores it under index 0, and a type with
 * several supplies its own index map. The backing map is linked, so snapshots keep registration
 * order. A later register call for the same type replaces the whole index map rather than merging
 * into it.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.google.common.collect.ImmutableMap;
import com.lorsara.moviemaker.common.user.morph.action.BlazeAction;
import com.lorsara.moviemaker.common.user.morph.action.EntityMorphAction;
import com.lorsara.moviemaker.common.user.morph.action.EvokerSummonFangsCircle;
import com.lorsara.moviemaker.common.user.morph.action.EvokerSummonFangsLine;
import com.lorsara.moviemaker.common.user.morph.action.EvokerSummonVexes;
import com.lorsara.moviemaker.common.user.morph.action.IllusionerBlinding;
import com.lorsara.moviemaker.common.user.morph.action.IllusionerCopying;
import com.lorsara.moviemaker.common.user.morph.action.ShulkerAction;
import com.lorsara.moviemaker.common.user.morph.action.SnowmanAction;
import com.lorsara.moviemaker.common.user.morph.action.WardenBlinding;
import com.lorsara.moviemaker.common.user.morph.action.WardenSonicBoom;
import com.lorsara.moviemaker.common.user.morph.action.WitchAction;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.ApiStatus;

public class EntityMorphActions {

    /**
     * Each value is the complete index map for its type.
     */
    private static final Object2ObjectMap<EntityType<?>, Map<Integer, EntityMorphAction<?>>> ACTIONS = new Object2ObjectLinkedOpenHashMap<>();

    @ApiStatus.Internal
    public static void init(){
        // These four go through the single-action overload, so each ends up as a one-entry map at
        // index 0.
        register(EntityType.f_20551_, new BlazeAction());
        register(EntityType.f_20521_, new ShulkerAction());
        register(EntityType.f_20528_, new SnowmanAction());
        register(EntityType.f_20495_, new WitchAction());

        // Indices 0, 1 and 2 select among three actions, and ImmutableMap.of keeps them in the
        // listed order.
        register(EntityType.f_20568_, ImmutableMap.of(0, new EvokerSummonVexes(),
                1, new EvokerSummonFangsLine(),
                2, new EvokerSummonFangsCircle()));

        register(EntityType.f_217015_, ImmutableMap.of(0, new WardenSonicBoom(),
                1, new WardenBlinding()));

        register(EntityType.f_20459_, ImmutableMap.of(0, new IllusionerBlinding(),
                1, new IllusionerCopying()));
    }

    /**
     * Wraps action in an immutable one-entry map at key 0, replacing any map already stored for
     * type.
     */
    public static <T extends LivingEntity> void register(EntityType<T> type, EntityMorphAction<T> action){
        ACTIONS.put(type, ImmutableMap.of(0, action));
    }

    /**
     * Stores the caller's map instance without copying it. The type parameter T is not checked
     * against the actions' own type arguments.
     */
    public static <T extends LivingEntity> void register(EntityType<T> type, Map<Integer, EntityMorphAction<?>> actions){
        ACTIONS.put(type, actions);
    }

    /**
     * Copies the table on each call, so later register calls do not show up in an earlier
     * snapshot. The inner maps are shared, not copied.
     */
    public static ImmutableMap<EntityType<?>, Map<Integer, EntityMorphAction<?>>> actions(){
        return ImmutableMap.copyOf(ACTIONS);
    }
}
