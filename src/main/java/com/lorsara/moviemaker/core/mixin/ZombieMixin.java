/*
 * Redirects the fifth addGoal call in addBehaviourGoals (ordinal 4). With fullMorphCamouflage on,
 * the player-targeting goal ignores morphed players unless their morph matches a short list; with
 * it off, the original goal is added unchanged.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Zombie.class)
public abstract class ZombieMixin extends Monster {
    protected ZombieMixin(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Redirect(method = "addBehaviourGoals", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/goal/GoalSelector;addGoal(ILnet/minecraft/world/entity/ai/goal/Goal;)V", ordinal = 4))
    public void addMorphBehavior(GoalSelector instance, int pPriority, Goal pGoal) {
        // The config is read once, at registration, and both branches add exactly one goal, so the
        // intercepted call is never lost.
        if (MovieMaker.CONFIG.fullMorphCamouflage.get())
            instance.m_25352_(pPriority, new NearestAttackableTargetGoal<>(this, Player.class, true, (living -> {
                Entity morph = ((MorphHolder)living).getInstancedMorph();

                if (morph != null) {
                    // Если на игроке условие что бы что бы игрок стал целью
                    return morph.m_6095_() == EntityType.f_20492_ || morph.m_6095_() == EntityType.f_20494_ || morph.m_6095_() == EntityType.f_20460_ || (morph.m_6095_() == EntityType.f_20490_ && Turtle.f_30122_.test((LivingEntity) morph));
                }

                return true; // Если нет, то игрок цель будет всегда при ALERTABLE, ATTACKABLE и т.д упоминаниях
            })));
        else
            instance.m_25352_(pPriority, pGoal);
    }

}
