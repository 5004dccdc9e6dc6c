/*
 * Per-tick callback that receives the typed entity and the LivingEntity passed as player.
 */
package com.lorsara.moviemaker.api.morph.type.data;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface EntityMorphTicker<E extends Entity>
{
    void tick(E self, LivingEntity player);
}
