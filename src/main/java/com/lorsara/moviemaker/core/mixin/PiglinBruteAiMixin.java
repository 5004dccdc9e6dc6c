/*
 * A piglin brute's choice of nearby targets is filtered by redirecting the closerThan distance
 * test inside the synthetic lambda of PiglinBruteAi.getTargetIfWithinRange. With
 * fullMorphCamouflage off, the test is the plain m_19950_ call. With it on, an in-range target of
 * type EntityType.f_20532_ can be reported as out of range because of its morph.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.piglin.PiglinBruteAi;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(PiglinBruteAi.class)
public abstract class PiglinBruteAiMixin {

    @Redirect(method = "lambda$getTargetIfWithinRange$2", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;closerThan(Lnet/minecraft/world/entity/Entity;D)Z"))
    private static boolean checkMorph(LivingEntity piglin, Entity target, double value){
        if(!MovieMaker.CONFIG.fullMorphCamouflage.get()) {return piglin.m_19950_(target, value);}
        if(piglin.m_19950_(target, value)){
            // Players morphed into a piglin or piglin brute are not treated as targets
            if(target.m_6095_() == EntityType.f_20532_){
                Entity morph = ((MorphHolder)target).getInstancedMorph();
                // Short-circuiting keeps this free of null errors: morph.m_6095_() is only reached
                // when morph is an Enemy and so non-null. The result is false only for an Enemy
                // morph of type f_20511_ or f_20512_; a null morph gives true, so an unmorphed
                // target stays in range.
                return !(morph instanceof Enemy) || (morph.m_6095_() != EntityType.f_20511_ && morph.m_6095_() != EntityType.f_20512_);
            }
            // Targets of any other type keep the plain distance result.
            return true;
        } else {
            return false;
        }
    }
}
