/*
 * Swaps one of the target goals a pillager registers for a player-targeting goal that ignores
 * disguised players, but only when fullMorphCamouflage is on. A player with no instanced morph is
 * still targeted. A morphed player is targeted only if the morph is of type f_20460_, f_20492_ or
 * f_20494_.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(Pillager.class)
public abstract class PillagerMixin extends AbstractIllager {

    /**
     * This constructor exists only so the class can extend AbstractIllager.
     */
    protected PillagerMixin(EntityType<? extends AbstractIllager> entityType, Level level) {super(entityType, level);}

    /**
     * The ModifyArg replaces the Goal argument (index 1) of the eighth addGoal call in
     * registerGoals. The priority argument is kept.
     */
    @ModifyArg(method = "registerGoals", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/goal/GoalSelector;addGoal(ILnet/minecraft/world/entity/ai/goal/Goal;)V", ordinal = 7), index = 1)
    public Goal addPlayer(Goal goal) {

        // The option is read only when goals are registered, so a pillager that already exists
        // keeps the goal it was given.
        if (MovieMaker.CONFIG.fullMorphCamouflage.get()) {
            return new NearestAttackableTargetGoal<>(this, Player.class, true, (living) -> {

                // This cast assumes every Player this goal checks implements MorphHolder.
                Entity entity = ((MorphHolder) living).getInstancedMorph();

                if (entity != null) {
                    return entity.m_6095_() == EntityType.f_20460_
                            || entity.m_6095_() == EntityType.f_20492_
                            || entity.m_6095_() == EntityType.f_20494_;
                } else return true;
            });
        }
        // With camouflage off, the pillager's own goal is registered unchanged.
        return goal;
    }
}
