/*
 * When fullMorphCamouflage is on, foxes gain a player-target goal that picks out only players
 * disguised as certain morphs. The tail hook on registerGoals appends it to f_21345_ with 4 as its
 * int argument, after the goals already registered.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractSchoolingFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Fox.class)
public abstract class FoxMixin extends Animal{

    protected FoxMixin(EntityType<? extends Animal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Inject(method = "registerGoals", at = @At(value = "TAIL"))
    public void addPlayerGoal(CallbackInfo ci){
        if(MovieMaker.CONFIG.fullMorphCamouflage.get()) {
            // 10 is the random-interval argument. Both flags are false, so neither line of sight
            // nor a reachable path is required.
            f_21345_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, 10, false, false, living -> {
                Entity entity = ((MorphHolder) living).getInstancedMorph();
                if (entity != null) {
                    // This matches a morph whose m_6095_() is EntityType.f_20555_ or f_20517_, a
                    // living morph passing Turtle.f_30122_, or any AbstractSchoolingFish. The
                    // checks short-circuit, so the first match decides.
                    return entity.m_6095_() == EntityType.f_20555_ || entity.m_6095_() == EntityType.f_20517_ || entity instanceof LivingEntity le && Turtle.f_30122_.test(le)
                            || entity instanceof AbstractSchoolingFish;
                }
                // Unlike the skeleton and illager goals, this goal never chooses a player with no
                // morph.
                return false;
            })
            );
        }
    }
}
