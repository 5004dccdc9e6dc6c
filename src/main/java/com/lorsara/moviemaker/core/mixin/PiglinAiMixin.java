/*
 * With fullMorphCamouflage on, this changes how PiglinAi.isWearingGold answers for an entity of
 * type EntityType.f_20532_ that has an instanced morph. The answer becomes whether that morph's
 * m_6095_() is f_20511_ or f_20512_, replacing the vanilla result.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.PiglinAi;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PiglinAi.class)
public abstract class PiglinAiMixin {

    @Inject(method = "isWearingGold", at = @At(value = "TAIL"), cancellable = true)
    private static void isPiglinMorph(LivingEntity pLivingEntity, CallbackInfoReturnable<Boolean> cir){
        if (MovieMaker.CONFIG.fullMorphCamouflage.get()){
            if(pLivingEntity.m_6095_() == EntityType.f_20532_){
                Entity morph = ((MorphHolder)pLivingEntity).getInstancedMorph();
                // Without a morph, the vanilla return value is left as it is. With a morph, the
                // result ignores what vanilla computed, so a morph of any other type yields false.
                if(morph != null)
                    cir.setReturnValue(morph.m_6095_() == EntityType.f_20511_ || morph.m_6095_() == EntityType.f_20512_);
            }
        }
    }
}
