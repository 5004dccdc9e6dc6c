/*
 * Creepers get two morph-aware changes when fullMorphCamouflage is on. The ninth addGoal call in
 * registerGoals (ordinal 8) receives a player-target goal that ignores every morphed player. A
 * tail hook also appends an avoidance goal. Both hooks read the config each time registerGoals
 * runs, so a change to the option only affects creepers whose goals are registered afterwards.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Creeper.class)
public abstract class CreeperMixin extends Monster {

    protected CreeperMixin(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @ModifyArg(method = "registerGoals", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/goal/GoalSelector;addGoal(ILnet/minecraft/world/entity/ai/goal/Goal;)V", ordinal = 8), index = 1)
    public Goal addPlayer(Goal pGoal){
        if(MovieMaker.CONFIG.fullMorphCamouflage.get()) {
            // Any non-null instanced morph, whatever its kind, removes the player from this goal;
            // an unmorphed player stays a target.
            return new NearestAttackableTargetGoal<>(this, Player.class, true, (living) -> ((MorphHolder)living).getInstancedMorph() == null);
        } else {
            return pGoal;
        }
    }

    @Inject(method = "registerGoals",
            at = @At("TAIL"))
    public void addAvoidFromPlayer(CallbackInfo ci){
        if(MovieMaker.CONFIG.fullMorphCamouflage.get()) {
            // This runs after all the goals in registerGoals are in place. It passes 3 and an
            // AvoidEntityGoal to f_21345_.m_25352_, using 6.0F as the distance and 1.0 and 1.2 as
            // walk and sprint speed modifiers. The goal reacts only to players whose instanced
            // morph is a Cat; a null morph fails instanceof, so unmorphed players are not avoided.
            f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Player.class, 6.0F, 1.0D, 1.2D, (living) -> ((MorphHolder)living).getInstancedMorph() instanceof Cat));
        }
    }
}
