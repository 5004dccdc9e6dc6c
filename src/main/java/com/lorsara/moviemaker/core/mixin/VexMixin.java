/*
 * Replaces the Goal argument of the eighth addGoal call in the Vex's registerGoals (ordinal 7,
 * counting from zero) with a player-targeting goal whose filter spares a player morphed into the
 * vex's own m_19749_ entity.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(Vex.class)
public abstract class VexMixin implements TraceableEntity {

    @ModifyArg(method = "registerGoals", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/goal/GoalSelector;addGoal(ILnet/minecraft/world/entity/ai/goal/Goal;)V", ordinal = 7), index = 1)
    public Goal withMorphCheck(Goal goal) {
        // The original goal is discarded; a player is rejected only when its current morph is an
        // EntityMorph of type f_20568_ and its instanced morph is the very object m_19749_
        // returns.
        return new NearestAttackableTargetGoal<>((Mob) (Object) this, Player.class, true, entity -> {
            Morph<?> morph = ((MorphHolder) entity).getCurrentMorph();

            if(morph != null && morph.getType() == MMMorphTypes.ENTITY && ((EntityMorph) morph).type == EntityType.f_20568_) {
                Evoker evoker = (Evoker) ((MorphHolder) entity).getInstancedMorph();

                // A null instance, or a different object, leaves the player targetable; the
                // comparison is by reference.
                return evoker == null || this.m_19749_() != evoker;
            }

            // Unmorphed players and all other morphs pass the filter.
            return true;
        });
    }
}
