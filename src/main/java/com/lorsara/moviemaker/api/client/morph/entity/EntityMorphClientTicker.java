/*
 * Client-side callback run for a morph entity together with its renderer of type T.
 */
package com.lorsara.moviemaker.api.client.morph.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@FunctionalInterface
@OnlyIn(Dist.CLIENT)
public interface EntityMorphClientTicker<T> {

    void tick(LivingEntity morph, T renderer);

}
