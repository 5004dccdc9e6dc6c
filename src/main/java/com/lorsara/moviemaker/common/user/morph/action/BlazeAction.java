/*
 * Fires a small fireball along the player's look direction while morphed, with an action cooldown
 * of 50.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BlazeAction extends EntityMorphAction<Blaze> {

    public BlazeAction() {
        super(Items.f_42613_, 50);
    }

    @Override
    public boolean use(Player owner, Blaze blaze, @Nullable LivingEntity target) {
        
        Vec3 look = owner.m_20154_();
        
        // The look vector's three components are passed as the fireball's direction arguments.
        SmallFireball fireball = new SmallFireball(owner.m_9236_(), owner, look.f_82479_, look.f_82480_, look.f_82481_);
        // The spawn point sits 1.5 look vectors ahead of the owner; with look (1, 0, 0) it is 1.5
        // further along X, at the owner's m_20227_(0.5) height plus 0.5.
        fireball.m_6034_(owner.m_20185_() + look.f_82479_ * 1.5D, owner.m_20227_(0.5D) + 0.5D + look.f_82480_ * 1.5D, owner.m_20189_() + look.f_82481_ * 1.5D);
        if (!owner.m_20067_()) {
            // Pitch is 0.4 divided by (draw * 0.4 + 0.8); a draw of 0.5 gives 0.4 / 1.0 = 0.4.
            owner.m_5496_(SoundEvents.f_11705_, 1.0F, 0.4F / (owner.m_217043_().m_188501_() * 0.4F + 0.8F));
        }
        
        // The spawn call's result is returned, so the base class sets the cooldown only when it
        // reports success.
        return owner.m_9236_().m_7967_(fireball);
    }
}
