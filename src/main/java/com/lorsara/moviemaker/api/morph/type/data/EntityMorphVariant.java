/*
 * Variant data: an IntPair range, a creator that applies an int to an entity, and a function that
 * reads an int id back.
 */
package com.lorsara.moviemaker.api.morph.type.data;

import com.lorsara.lib.mtjava.ints.IntPair;

import java.util.function.BiConsumer;
import java.util.function.ToIntFunction;

import net.minecraft.world.entity.Entity;

public record EntityMorphVariant<T extends Entity>(IntPair range, BiConsumer<T, Integer> creator, ToIntFunction<T> id)
{

}
