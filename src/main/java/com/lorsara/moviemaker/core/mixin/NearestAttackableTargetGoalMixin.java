/*
 * Clears the target just found by the goal's search when that target is of type f_20532_ and
 * carries a morph entity that matches the searching f_26135_ mob by entity type, m_6336_ category
 * or shared Enemy interface; it acts only while fullMorphCamouflage is enabled.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.core.MovieMaker;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.monster.Enemy;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NearestAttackableTargetGoal.class)
public abstract class NearestAttackableTargetGoalMixin extends TargetGoal
{
    @Shadow
    protected @Nullable LivingEntity f_26050_;

    public NearestAttackableTargetGoalMixin(Mob pMob, boolean pMustSee)
    {
        super(pMob, pMustSee);
    }

    /**
     * Injected at the end of findTarget, so it only filters the target that findTarget already
     * chose.
     */
    @Inject(method = "findTarget", at = @At("TAIL"))
    public void checkMorph(CallbackInfo ci)
    {
        // Null is checked before m_6095_ so the type call never runs on an empty result.
        if(!MovieMaker.CONFIG.fullMorphCamouflage.get() || f_26050_ == null || f_26050_.m_6095_() != EntityType.f_20532_)
        {
            return;
        }

        // Throws ClassCastException if the target's class does not implement MorphHolder.
        MorphHolder morphTarget = (MorphHolder) this.f_26050_;

        Entity morphEntity = morphTarget.getInstancedMorph();

        if(morphEntity == null)
        {
            return;
        }

        // Same type as the attacker, or not an entity morph: always hidden
        if (!(morphEntity.m_6095_() != this.f_26135_.m_6095_() && MorphUtils.isEntity(morphTarget.getCurrentMorph())))
        {
            f_26050_ = null;
            return;
        }

        // Also hides the target when the living morph's m_6336_ equals the mob's or is
        // MobType.f_21644_.
        if(morphEntity instanceof LivingEntity le && (le.m_6336_() == this.f_26135_.m_6336_() || le.m_6336_() == MobType.f_21644_))
        {
            f_26050_ = null;
            return;
        }

        // Two Enemy entities hide each other, except when the mob is f_20496_ or f_20497_ and the
        // morph is f_20511_ or f_20512_; that pair keeps the target.
        if (morphEntity instanceof Enemy && this.f_26135_ instanceof Enemy &&
                !((this.f_26135_.m_6095_() == EntityType.f_20496_ || this.f_26135_.m_6095_() == EntityType.f_20497_) &&
                 (morphEntity.m_6095_() == EntityType.f_20511_ || morphEntity.m_6095_() == EntityType.f_20512_)))
        {
            f_26050_ = null;
        }
    }
}
