/*
 * A hoglin is stopped from taking a target of type EntityType.f_20532_ whose instanced morph is an
 * Enemy, unless that morph is one of two exempt types. The hook cancels HoglinAi.setAttackTarget
 * at its head, so none of the method body runs for such targets.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.hoglin.HoglinAi;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HoglinAi.class)
public abstract class HoglinAiMixin {

    @Inject(method = "setAttackTarget", at = @At(value = "HEAD"), cancellable = true)
    private static void canSetTarget(Hoglin pHoglin, LivingEntity pTarget, CallbackInfo ci){
        // Targets of any other type fall straight through to the vanilla method.
        if(pTarget.m_6095_() == EntityType.f_20532_){
            Entity entity = ((MorphHolder)pTarget).getInstancedMorph();
            // A null morph fails instanceof, so the target is set as usual. Morphs of type
            // f_20511_ or f_20512_ also go through even though they are Enemy.
            if(entity instanceof Enemy && (entity.m_6095_() != EntityType.f_20511_ && entity.m_6095_() != EntityType.f_20512_)){
                ci.cancel();
            }
        }
    }
}
