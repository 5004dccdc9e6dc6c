/*
 * Throws a snowball using the player's rotation, with a cooldown of 5, and plays a sound unless
 * m_20067_() is true.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class SnowmanAction extends EntityMorphAction<SnowGolem> {

    public SnowmanAction() {
        super(Items.f_42452_, 5);
    }

    @Override
    public boolean use(Player owner, SnowGolem snowman, @Nullable LivingEntity target) {
        
        Snowball projectile = new Snowball(owner.m_9236_(), owner);
        // Launch uses the owner's two rotation values, with 0, 1.5 and 1.0 as the remaining
        // arguments.
        projectile.m_37251_(owner, owner.m_146909_(), owner.m_146908_(), 0.0F, 1.5F, 1.0F);
        
        if (!owner.m_20067_()) {
            owner.m_5496_(SoundEvents.f_12479_, 1.0F, 0.4F / (owner.m_217043_().m_188501_() * 0.4F + 0.8F));
        }
        
        // Returns the spawn result, so the cooldown is set only when the level accepts the
        // snowball.
        return owner.m_9236_().m_7967_(projectile);
        
    }
}
