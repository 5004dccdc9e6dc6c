/*
 * Fires a shulker bullet at the player's target when one exists and the value from m_20280_ is
 * under 400, returning the spawn result so the cooldown of 100 follows success.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

import org.jetbrains.annotations.Nullable;

public class ShulkerAction extends EntityMorphAction<Shulker> {

    public ShulkerAction() {
        super(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43605_), 100);
    }

    @Override
    public boolean use(Player owner,Shulker morph, @Nullable LivingEntity target) {

        if(target == null) return false;

        double distance = owner.m_20280_(target);
        // With no target, or with a value of 400 or more, it returns false and no cooldown is set.
        if (distance < 400.0D) {
            if (!owner.m_20067_()) {
                // Pitch is (draw1 - draw2) * 0.2 + 1.0; draws of 0.7 and 0.2 give 1.1.
                owner.m_5496_(SoundEvents.f_12417_, 2.0F, (owner.m_217043_().m_188501_() - owner.m_217043_().m_188501_()) * 0.2F + 1.0F);
            }

            return owner.m_9236_().m_7967_(new ShulkerBullet(owner.m_9236_(), owner, target, Direction.Axis.X));
        }
        return false;
    }
}
