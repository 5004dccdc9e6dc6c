/*
 * Applies an effect lasting 200 to every living entity in the owner's bounding box grown by 16
 * whose type is outside the excluded tag. A sound plays unless owner.m_20067_() is true.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

import org.jetbrains.annotations.Nullable;

public class IllusionerBlinding extends EntityMorphAction<Illusioner> {

    public IllusionerBlinding() {
        // The cooldown is drawn once, with bounds 100 and 300, from the shared RANDOM when the
        // action is built, so an instance always keeps the same value.
        super(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43582_), random -> random.m_216339_(100, 300));
    }

    @Override
    protected boolean use(Player owner, Illusioner morph, @Nullable LivingEntity target) {

        List<LivingEntity> entities = owner.m_9236_().m_6443_(LivingEntity.class, owner.m_20191_().m_82400_(16.0D), (entity) -> !entity.m_6095_().m_204039_(EntityTypeTags.f_13121_));
        // With nobody in range it returns false, so no sound plays and no cooldown is set.
        if (!entities.isEmpty()) {
            if (!owner.m_20067_()) {
                owner.m_216990_(SoundEvents.f_12053_);
            }

            for (LivingEntity living : entities) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200));
            }
            return true;
        }
        return false;
    }
}
