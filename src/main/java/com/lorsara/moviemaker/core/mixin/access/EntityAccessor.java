/*
 * Mixin accessor that lets other code overwrite an entity's wasTouchingWater flag through
 * setInWater.
 */
package com.lorsara.moviemaker.core.mixin.access;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Entity.class)
public interface EntityAccessor {

    @Accessor("wasTouchingWater")
    void setInWater(boolean inWater);
}
