/*
 * Reads and writes a tropical fish's packed variant integer through its own setPackedVariant and
 * getPackedVariant, renamed here to setPackedId and getPackedId.
 */
package com.lorsara.moviemaker.core.mixin.accessor;

import net.minecraft.world.entity.animal.TropicalFish;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(TropicalFish.class)
public interface TropicalFishAccessor {

    @Invoker("setPackedVariant")
    void setPackedId(int id);

    @Invoker("getPackedVariant")
    int getPackedId();

}
