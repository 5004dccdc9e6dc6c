/*
 * When fullMorphCamouflage is on, this redirects the sixteenth addGoal call in registerGoals
 * (ordinal 15) so that it adds a player-targeting goal whose filter depends on the player's morph
 * and on the wolf's state. When the config is off, the intercepted goal is added as is.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Wolf.class)
public abstract class WolfMixin extends TamableAnimal implements NeutralMob {
    protected WolfMixin(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Redirect(method = "registerGoals", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/goal/GoalSelector;addGoal(ILnet/minecraft/world/entity/ai/goal/Goal;)V", ordinal = 15))
    public void addPlayer(GoalSelector instance, int pPriority, Goal pGoal) {
        // A redirect replaces the call itself, so both branches call m_25352_ and exactly one goal
        // is added at this priority either way; the config is read only at registration.
        if (MovieMaker.CONFIG.fullMorphCamouflage.get())
            instance.m_25352_(pPriority, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (living -> {
                Entity entity = ((MorphHolder)living).getInstancedMorph();

                // While m_21824_ is true, morphed players skip this check and fall through to
                // m_21674_.
                if (entity != null && !this.m_21824_()) // Если на игроке условия что бы игрока стала цель
                    return entity.m_6095_() == EntityType.f_20520_ || entity.m_6095_() == EntityType.f_20517_ || entity.m_6095_() == EntityType.f_20452_ || (entity instanceof LivingEntity le && Turtle.f_30122_.test(le)) || entity instanceof AbstractSkeleton;

                return m_21674_(living); // Иначе цель, только если волк зол на игрока
            })));
        else
            instance.m_25352_(pPriority, pGoal);

    }
}
