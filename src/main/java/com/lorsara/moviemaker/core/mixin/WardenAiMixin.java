/*
 * Post-processes the result of a lambda inside WardenAi.isTarget, forcing false when the tested
 * entity has type f_20532_ and its instanced morph has type f_217015_; every other result is
 * returned unchanged.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.WardenAi;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WardenAi.class)
public abstract class WardenAiMixin {

    @Inject(method = "lambda$isTarget$5", at = @At("RETURN"), cancellable = true)
    private static void checkMorph(LivingEntity entity, LivingEntity other, CallbackInfoReturnable<Boolean> cir) {

        // The type is checked before the cast to MorphHolder, so entities of other types never
        // reach that cast.
        if(entity.m_6095_() == EntityType.f_20532_) {
            Entity morph = ((MorphHolder) entity).getInstancedMorph();

            if (morph != null && morph.m_6095_() == EntityType.f_217015_) {
                cir.setReturnValue(false);
            }
        }
    }
}
