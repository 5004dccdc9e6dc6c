// Stand-in for the Naturalist API (not the mod): plain API stand-in with the members MovieMaker calls; Naturalist is not loaded.
package com.starfish_studios.naturalist.core.registry;

import com.starfish_studios.naturalist.common.entity.*;
import java.util.function.Supplier;
import net.minecraft.world.entity.EntityType;

public class NaturalistEntityTypes {
    public static final Supplier<EntityType<Butterfly>> BUTTERFLY = absent("butterfly");
    public static final Supplier<EntityType<Dragonfly>> DRAGONFLY = absent("dragonfly");
    public static final Supplier<EntityType<Tortoise>> TORTOISE = absent("tortoise");
    public static final Supplier<EntityType<Elephant>> ELEPHANT = absent("elephant");
    public static final Supplier<EntityType<Rattlesnake>> RATTLESNAKE = absent("rattlesnake");
    public static final Supplier<EntityType<CoralSnake>> CORAL_SNAKE = absent("coral_snake");

    private static <T> Supplier<T> absent(String name) {
        return () -> { throw new IllegalStateException("Naturalist is not loaded: naturalist:" + name); };
    }
}
