/*
 * Base for morph actions: use(Player) fetches the player's instanced morph, runs the subclass's
 * use with it and an optional target, and sets the action cooldown only when that returns true.
 * Each action holds an icon stack and a fixed cooldown.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;

import java.util.function.ToIntFunction;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class EntityMorphAction<E extends Entity> {

    /**
     * Shared by all actions; cooldown functions passed to the constructors are applied once at
     * construction, so a random cooldown stays fixed per instance rather than being redrawn each
     * use.
     */
    protected static final RandomSource RANDOM = RandomSource.m_216327_();

    private final ItemStack icon;
    private final int cooldown;

    protected EntityMorphAction(Item icon, ToIntFunction<RandomSource> cooldown) {
        this(new ItemStack(icon), cooldown.applyAsInt(RANDOM));
    }

    protected EntityMorphAction(ItemStack icon, ToIntFunction<RandomSource> cooldown) {
        this(icon, cooldown.applyAsInt(RANDOM));
    }

    protected EntityMorphAction(Item icon, int cooldown) {
        this(new ItemStack(icon), cooldown);
    }

    protected EntityMorphAction(ItemStack icon, int cooldown) {
        this.icon = icon;
        this.cooldown = cooldown;
    }

    public final void use(Player owner) {
 
        LivingEntity target = null;
        if(owner.m_21188_() != null) {
            target = owner.m_21188_();
        }

        // The owner must implement PlayerMorphHolder, otherwise this cast throws
        // ClassCastException.
        PlayerMorphHolder holder = (PlayerMorphHolder) owner;

        // This cast is unchecked, so the caller must pair the action with a morph of matching
        // type; with no morph instance nothing runs and no cooldown is set.
        E morph = (E) holder.getInstancedMorph();
        if(morph == null) return;

        if(use(owner, morph, target)) {
            holder.setActionCooldown(this.cooldown);
        }
    }

    protected abstract boolean use(Player owner, E morph,@Nullable LivingEntity target);

    public ItemStack icon() {
        return this.icon;
    }

    public int getCooldown() {
        return this.cooldown;
    }
}
