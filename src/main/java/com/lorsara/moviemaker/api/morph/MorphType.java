// A kind of morph: the id it is saved under, its codec, who may acquire it and whether it is a living being.
package com.lorsara.moviemaker.api.morph;

import com.mojang.serialization.Codec;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;

/**
 * The id is read through the supplier on every call, so it can be assigned after this record is
 * built.
 */
public record MorphType<M extends Morph<?>>(Supplier<Byte> idSupplier, Codec<M> codec, BiPredicate<LivingEntity, M> acquire, boolean living) {

    public byte id() {
        return this.idSupplier.get();
    }
}
