// Stand-in for the Naturalist API (not the mod): plain API stand-in with the members MovieMaker calls; Naturalist is not loaded.
package com.starfish_studios.naturalist.common.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class Elephant extends Animal {
    protected Elephant(EntityType<? extends Animal> type, Level level) { super(type, level); }
}
