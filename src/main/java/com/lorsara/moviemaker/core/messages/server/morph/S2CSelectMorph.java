/*
 * Sets one player's current morph on the client from a single tag, leaving the acquired and
 * favorite collections untouched. write and read carry the UUID and the tag in the same order.
 * Handling is queued onto the client's work queue, where the player is looked up in the current
 * client level. Unlike S2CMorphSync, there is no empty-tag check: every tag goes to loadMorph.
 * Whatever fails to load ends in the branch that clears the selection and rebuilds the cache from
 * the player.
 */
package com.lorsara.moviemaker.core.messages.server.morph;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.api.client.model.ModelUtils;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public record S2CSelectMorph(UUID playerUUID, CompoundTag morph) {

    /**
     * The UUID is written before the tag, and read depends on that order.
     */
    public static void write(S2CSelectMorph msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerUUID());
        buf.m_130079_(msg.morph());
    }

    public static S2CSelectMorph read(FriendlyByteBuf buf) {
        return new S2CSelectMorph(buf.m_130259_(), buf.m_130260_());
    }

    public static void handle(S2CSelectMorph msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> handle(msg));
    }

    private static void handle(S2CSelectMorph msg) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null) {
            // An unknown UUID or a missing level drops the message silently.
            Player player = level.m_46003_(msg.playerUUID());

            if (player != null) {
                // This runs on every message, before the morph is loaded and before either branch.
                ModelUtils.tryUpdateModdedCache(player);
                MorphUtils.loadMorph(msg.morph(), player).ifPresentOrElse(
                        morph -> {
                            // The morph is selected before the cache update, so the cache is built
                            // from the instance that this player now uses.
                            MorphUtils.selectMorph(morph, player);
                            ((PlayerDataContainer) player).getCache().update(morph.getInstance(player), (PlayerDataContainer) player);

                            if (ToadLib.printDebug()) {
                                MovieMaker.LOGGER.debug(MovieMaker.MORPHING, "Sync '{}' of '{}'", morph, player);
                            }
                        },
                        () -> {
                            // An empty Optional clears the selection instead of keeping the
                            // previous morph.
                            MorphUtils.selectMorph(null, player);
                            ((PlayerDataContainer) player).getCache().update(player);

                            if (ToadLib.printDebug()) {
                                MovieMaker.LOGGER.debug(MovieMaker.MORPHING, "Sync empty morph.");
                            }
                        });
            }
        }
    }
}
