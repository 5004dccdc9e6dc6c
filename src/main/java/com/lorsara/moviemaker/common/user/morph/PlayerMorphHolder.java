/*
 * Keeps a player's morph state: the acquired and favorite morph lists, a has-morphed flag, and two
 * synched integers for action cooldown and current action ID in the entity data from getData().
 * defineAdditional must run before the integer getters and setters, because they read and write
 * the entries it sets up. saveMorph writes each piece under a fixed key and loadMorph reads the
 * same keys back, replacing list contents rather than merging, so the two must change together.
 */
package com.lorsara.moviemaker.common.user.morph;

import com.lorsara.lib.api.entity.entitydata.EntityDataContainer;
import com.lorsara.lib.mtjava.collections.UniqueList;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.api.morph.MorphUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.ApiStatus;

public interface PlayerMorphHolder extends EntityDataContainer, MorphHolder {

    /**
     * Both accessors are registered against Player.class, so they live in the player's synched
     * entity data; COOLDOWN holds the value EntityMorphAction sets after a successful action.
     */
    EntityDataAccessor<Integer> COOLDOWN =  SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135028_);
    EntityDataAccessor<Integer> CURRENT_ACTION =  SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135028_);
    
    @ApiStatus.Internal
    boolean hasMorphed();
    
    @ApiStatus.Internal
    void setHasMorphed(boolean hasMorphed);
    
    UniqueList<Morph<?>> getAcquiredMorphs();

    UniqueList<Morph<?>> getFavoriteMorphs();
    
    default int getActionCooldown() {
        return this.getData().m_135370_(COOLDOWN);
    }

    default void setActionCooldown(int cooldown) {
        this.getData().m_135381_(COOLDOWN, cooldown);
    }

    default int getCurrentActionID() {
        return this.getData().m_135370_(CURRENT_ACTION);
    }
    
    default void setCurrentActionID(int id) {
        this.getData().m_135381_(CURRENT_ACTION, id);
    }
    
    /**
     * Starts both synched integers at 0, so a fresh player has no cooldown and action ID 0.
     */
    default void defineAdditional() {
        this.getData().m_135372_(COOLDOWN, 0);
        this.getData().m_135372_(CURRENT_ACTION, 0);
    }
    
    @Override
    default void loadMorph(CompoundTag nbt, LivingEntity owner) {
        
        // A Morph entry that fails to load still calls selectMorph, passing null instead of
        // skipping the call.
        if(nbt.m_128441_("Morph")) {
            MorphUtils.selectMorph(MorphUtils.loadMorph(nbt.m_128469_("Morph"), owner).orElse(null), owner);
        }
        
        // Clearing before refilling makes the list mirror the tag exactly; saved morphs that fail
        // to load are dropped without error.
        this.getAcquiredMorphs().clear();
        
        // 10 is the compound tag type id
        nbt.m_128437_("AcquiredMorphs", 10)
                .stream().map(CompoundTag.class::cast)
                .forEach(acqMorphNbt -> MorphUtils.loadMorph(acqMorphNbt, owner)
                        .ifPresent(morph -> this.getAcquiredMorphs().add(morph)));
    
        this.getFavoriteMorphs().clear();
    
        nbt.m_128437_("FavoriteMorphs", 10)
                .stream().map(CompoundTag.class::cast)
                .forEach(favMorphNbt -> MorphUtils.loadMorph(favMorphNbt, owner)
                        .ifPresent(morph -> this.getFavoriteMorphs().add(morph)));
    
        // The scalars are restored after the lists; their keys must stay identical to those
        // saveMorph writes.
        this.setActionCooldown(nbt.m_128451_("ActionCooldown"));
        this.setCurrentActionID(nbt.m_128451_("CurrentActionID"));
        this.setHasMorphed(nbt.m_128471_("HasMorphed"));
    }
    
    @Override
    default void saveMorph(CompoundTag nbt, LivingEntity owner) {
        
        // The super call runs first; the keys written below sit beside whatever it adds to the
        // same tag.
        MorphHolder.super.saveMorph(nbt, owner);
        
        // Morphs are saved in the list's iteration order, and loadMorph re-adds them in that
        // order.
        ListTag acqMorphNbts = new ListTag();
        this.getAcquiredMorphs().forEach(morph -> acqMorphNbts.add(MorphUtils.saveMorph(morph, owner)));
        nbt.m_128365_("AcquiredMorphs", acqMorphNbts);
    
        ListTag favMorphNbts = new ListTag();
        this.getFavoriteMorphs().forEach(morph -> favMorphNbts.add(MorphUtils.saveMorph(morph, owner)));
        nbt.m_128365_("FavoriteMorphs", favMorphNbts);
    
        nbt.m_128405_("ActionCooldown", this.getActionCooldown());
        nbt.m_128405_("CurrentActionID", this.getCurrentActionID());
        nbt.m_128379_("HasMorphed", this.hasMorphed());
    }
}
