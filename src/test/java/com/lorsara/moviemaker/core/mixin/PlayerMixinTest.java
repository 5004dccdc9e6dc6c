/*
 * Builds a server player from the shared test host, gives it three acquired morphs, one favourite,
 * a selected zombie morph, an action cooldown and an action ID, then writes the player into a
 * fresh CompoundTag. It reads that tag into a second player with the same profile and checks each
 * value one by one. Both players use the host's server and level, which the block and item morphs
 * are also built with.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.client.main.GameHost;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

// Through PlayerMixin as the applier wove it: a player's morphs are saved in its NBT and load back into a new player.
class PlayerMixinTest {

    @Test
    void morphsSurviveSaveAndLoad() {
        GameHost host = TestGame.host();
        ServerLevel level = host.player.m_284548_();
        // The same UUID and name go to the second player, so the two players differ only in the
        // NBT the second one reads.
        UUID id = UUID.randomUUID();
        ServerPlayer player = new ServerPlayer(host.server, level, new GameProfile(id, "Dev"));
        // The cast only succeeds when the mixin has added PlayerMorphHolder to ServerPlayer.
        PlayerMorphHolder holder = (PlayerMorphHolder) player;

        EntityMorph<?> cat = new EntityMorph<>(EntityType.f_20553_, 2);
        BlockMorph block = new BlockMorph(level, Blocks.f_50652_.m_49966_());
        ItemMorph item = new ItemMorph(level, new ItemStack(Items.f_151049_));
        // Each acquire must report true, and the order cat, block, item is the order the acquired
        // list is later expected to keep.
        List.of(cat, block, item).forEach(m -> assertTrue(MorphUtils.acquire(m, player)));
        holder.getFavoriteMorphs().add(block);
        // A fresh EntityMorph is selected rather than an acquired one, so the restored current
        // morph is compared with equals and its instance must be a Zombie.
        MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20501_), player);
        // The two values are distinct so that swapping cooldown and action ID on load fails the
        // checks.
        holder.setActionCooldown(30);
        holder.setCurrentActionID(2);

        CompoundTag nbt = player.m_20240_(new CompoundTag());
        // All three keys must sit at the top level of the written tag, while cooldown and action
        // ID are only checked after loading.
        assertTrue(nbt.m_128441_("Morph") && nbt.m_128441_("AcquiredMorphs") && nbt.m_128441_("FavoriteMorphs"));

        ServerPlayer loaded = new ServerPlayer(host.server, level, new GameProfile(id, "Dev"));
        loaded.m_20258_(nbt);
        PlayerMorphHolder back = (PlayerMorphHolder) loaded;
        assertEquals(holder.getCurrentMorph(), back.getCurrentMorph());
        assertInstanceOf(Zombie.class, back.getInstancedMorph());
        // List.copyOf turns the holder's collection into a List, because List.equals only matches
        // another List, in order.
        assertEquals(List.of(cat, block, item), List.copyOf(back.getAcquiredMorphs()));
        assertEquals(List.of(block), List.copyOf(back.getFavoriteMorphs()));
        assertEquals(30, back.getActionCooldown());
        assertEquals(2, back.getCurrentActionID());
    }
}
