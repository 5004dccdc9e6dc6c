/*
 * When fullMorphCamouflage is on, endermen gain an extra player-target goal that only accepts
 * players whose instanced morph is an Endermite. The goal is appended at the end of registerGoals,
 * after the goals already there.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnderMan.class)
public abstract class EndermanMixin extends Monster{

    protected EndermanMixin(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Inject(method = "registerGoals", at =  @At("TAIL"))
    public void addPlayer(CallbackInfo ci){
        if(MovieMaker.CONFIG.fullMorphCamouflage.get()) {
            // The goal goes to f_21346_.m_25352_ with 3 as its int argument. 10 is the
            // random-interval argument, and the flags require line of sight but not reachability.
            // A null morph fails instanceof, so an unmorphed player never matches this goal.
            f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (living) -> ((MorphHolder)living).getInstancedMorph() instanceof Endermite));
        }
    }
}
