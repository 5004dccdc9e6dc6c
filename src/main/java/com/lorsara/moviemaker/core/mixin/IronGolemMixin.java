/*
 * Iron golems get a crackiness value that can be set from outside, plus morph-aware player
 * targeting. The unique field holds the crackiness: setCrackiness writes it, getMutableCrackiness
 * reads it, and a return hook makes vanilla getCrackiness report it instead of its own result.
 * Separately, the tenth addGoal call (ordinal 9) in registerGoals is redirected. With
 * fullMorphCamouflage on, that call adds a morph-checking player-target goal instead of the
 * original one.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.entity.IronGolemMutableCrackiness;
import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.common.data.tags.MMEntityTypeTags;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(IronGolem.class)
public abstract class IronGolemMixin extends AbstractGolem implements IronGolemMutableCrackiness, NeutralMob {

    @Unique
    public IronGolem.Crackiness mm$currentCrackiness = IronGolem.Crackiness.NONE;

    protected IronGolemMixin(EntityType<? extends AbstractGolem> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Inject(method = "getCrackiness", at = @At(value = "RETURN"), cancellable = true)
    public void getCurrentCrackiness(CallbackInfoReturnable<IronGolem.Crackiness> cir){
        // This runs at every return of getCrackiness and discards the vanilla value, so this field
        // is the only source of the result.
        cir.setReturnValue(this.mm$currentCrackiness);
    }

    @Redirect(method = "registerGoals", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/goal/GoalSelector;addGoal(ILnet/minecraft/world/entity/ai/goal/Goal;)V", ordinal = 9))
    public void addMorphedPlayer(GoalSelector instance, int priority, Goal goal){
        if(MovieMaker.CONFIG.fullMorphCamouflage.get()) {
            // 10 is the random-interval argument; the goal requires line of sight but not
            // reachability.
            instance.m_25352_(priority, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, livingEntity -> {

                Entity instancedMorph = ((MorphHolder) livingEntity).getInstancedMorph();

                if (instancedMorph != null) {
                    // The tag check runs first, so a morph type in ENEMY_MORPHS is targeted even
                    // if it is also one of the two types excluded next.
                    if(instancedMorph.m_6095_().m_204039_(MMEntityTypeTags.ENEMY_MORPHS)) return true;
                    if (instancedMorph.m_6095_() == EntityType.f_20492_ || instancedMorph.m_6095_() ==  EntityType.f_20460_) return false;
                }
                // Unmorphed players and morphs of any other type fall through to m_21674_ on this
                // golem.
                return this.m_21674_(livingEntity);
            }));
        } else {
            // With the option off, the original goal is added with its original priority.
            instance.m_25352_(priority, goal);
        }
    }

    @Override
    public IronGolem.Crackiness getMutableCrackiness() {
        return this.mm$currentCrackiness;
    }

    @Override
    public void setCrackiness(IronGolem.Crackiness crackiness) {
        // This overwrites the value both getters return, with no check on the argument; a null
        // would be returned as-is by getCrackiness.
        this.mm$currentCrackiness = crackiness;
    }
}
