/*
 * Delegates to the owner's startIllusions; its result decides whether the cooldown, drawn once
 * with bounds 400 and 600, is applied.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import com.lorsara.moviemaker.common.user.morph.IllusionHolder;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class IllusionerCopying extends EntityMorphAction<Illusioner> {

    public IllusionerCopying() {
        super(Items.f_151049_, (rand) -> rand.m_216339_(400, 600));
    }

    @Override
    protected boolean use(Player owner,Illusioner morph, @Nullable LivingEntity target) {
        // The owner must implement IllusionHolder, otherwise the cast throws ClassCastException.
        IllusionHolder holder = (IllusionHolder) owner;
        return holder.startIllusions();
    }
}
