package com.lorsara.moviemaker.common.user.morph.action;

import com.google.common.collect.ImmutableList;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

import org.jetbrains.annotations.Nullable;

/**
 * Morph action for a Witch morph that throws a potion from the owning player. Each use picks one
 * of four listed potions at random, builds a thrown potion owned by the player, aims it with the
 * player's two angles, plays a sound unless m_20067_ is true, and returns whether the level
 * accepted the projectile. The constructor gives the parent an item stack built from the first
 * listed potion, along with the value 80.
 */
public class WitchAction extends EntityMorphAction<Witch> {

    private static final ImmutableList<Potion> POTIONS = ImmutableList.of(Potions.f_43584_,
            Potions.f_43582_, Potions.f_43593_, Potions.f_43615_);

    public WitchAction() {
        super(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43584_), 80);
    }

    @Override
    public boolean use(Player owner, Witch morph, @Nullable LivingEntity target) {

        // The index comes from the owner's random source with POTIONS.size() as its argument, so
        // the length of the list sets how many choices there are.
        Potion potion = POTIONS.get(owner.m_217043_().m_188503_(POTIONS.size()));

        ThrownPotion projectile = new ThrownPotion(owner.m_9236_(), owner);
        projectile.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potion));
        // Adds 20 to the value read by m_146909_ before the aiming call runs.
        projectile.m_146926_(projectile.m_146909_() + 20.0F);
        projectile.m_37251_(owner, owner.m_146909_(), owner.m_146908_(), 0.0F, 1.5F, 1.0F);
        if (!owner.m_20067_()) {
            // The pitch argument is 0.8 plus 0.4 times a random float, so a draw of 0.5 gives a
            // pitch of 1.0.
            owner.m_9236_().m_6263_(
                    owner, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), SoundEvents.f_12553_, owner.m_5720_(), 1.0F, 0.8F + owner.m_217043_().m_188501_() * 0.4F);
        }

        // The result of use is whatever m_7967_ returns for the new projectile.
        return owner.m_9236_().m_7967_(projectile);
    }
}
