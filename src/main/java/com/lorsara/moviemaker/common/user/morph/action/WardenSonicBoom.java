/*
 * Delegates to the owner's startSonicBoom; its result decides whether the cooldown of 700 is set.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import com.lorsara.moviemaker.common.user.morph.SonicBoomHolder;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class WardenSonicBoom extends EntityMorphAction<Warden> {

    public WardenSonicBoom() {
        super(Items.f_220224_, 700);
    }

    @Override
    protected boolean use(Player owner, Warden morph, @Nullable LivingEntity target) {
        // The owner must implement SonicBoomHolder, otherwise the cast throws ClassCastException.
        SonicBoomHolder holder = (SonicBoomHolder) owner;
        return holder.startSonicBoom();
    }
}
