/*
 * Applies an effect lasting 260 to every living entity in the owner's bounding box grown by 16,
 * except for one entity type. It first calls m_216982_ on the warden morph's f_219312_ with the
 * owner's f_19797_, and returns true only when someone is in range.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

import org.jetbrains.annotations.Nullable;

public class WardenBlinding extends EntityMorphAction<Warden> {

    public WardenBlinding() {
        // The cooldown is drawn once at construction, with bounds 100 and 300, as in
        // IllusionerBlinding.
        super(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43582_), random -> random.m_216339_(100, 300));
    }

    @Override
    protected boolean use(Player owner, Warden morph, @Nullable LivingEntity target) {
        
        List<LivingEntity> entities = owner.m_9236_()
                .m_6443_(LivingEntity.class, owner.m_20191_().m_82400_(16.0D), (entity) -> entity.m_6095_() != EntityType.f_217015_);
    
        if (!entities.isEmpty()) {
            
            // Runs only after entities are found, so an empty area leaves the morph untouched and
            // sets no cooldown.
            morph.f_219312_.m_216982_(owner.f_19797_);
            
            if (!owner.m_20067_()) {
                owner.m_216990_(SoundEvents.f_215769_);
            }
        
            for (LivingEntity living : entities) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 260));
            }
            return true;
        }
        return false;
    }
}
