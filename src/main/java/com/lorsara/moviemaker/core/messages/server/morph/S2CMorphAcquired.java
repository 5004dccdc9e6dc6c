/*
 * Handles a server message that adds one morph to a player's acquired collection on the client.
 * The message carries the player's UUID and the morph tag, and read takes them back in the same
 * order that write puts them. Handling is queued onto the client's work queue. There the UUID is
 * looked up in the current client level, and the tag is turned into a morph through
 * MorphUtils.loadMorph and appended to the player's PlayerMorphHolder acquired collection. A tag
 * that fails to load is logged as an error instead.
 */
package com.lorsara.moviemaker.core.messages.server.morph;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public record S2CMorphAcquired(UUID uuid, CompoundTag nbt) {
    
    /**
     * The field order must match read exactly: UUID first, then the tag.
     */
    public static void write(S2CMorphAcquired msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.uuid());
        buf.m_130079_(msg.nbt());
    }

    public static S2CMorphAcquired read(FriendlyByteBuf buf) {
        return new S2CMorphAcquired(buf.m_130259_(), buf.m_130260_());
    }

    public static void handle(S2CMorphAcquired msg, Supplier<NetworkEvent.Context> ctx) {
        // The packet is marked handled here, and the real work is queued through enqueueWork so it
        // runs on the game thread rather than the network thread.
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> handle(msg));
    }

    private static void handle(S2CMorphAcquired msg) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // If no client level is loaded, or the UUID is not a player in it, the message is dropped
        // without any log.
        if (level != null) {
            Player player = level.m_46003_(msg.uuid());
            if (player != null) {
                // loadMorph yields an Optional; an empty result takes the error branch. The cast
                // below relies on every Player here implementing PlayerMorphHolder.
                MorphUtils.loadMorph(msg.nbt(), player)
                        .ifPresentOrElse((morph) -> {
                                    ((PlayerMorphHolder) player).getAcquiredMorphs().add(morph);

                                    // The debug line is written only when ToadLib debug printing
                                    // is on.
                                    if(ToadLib.printDebug()) {
                                        MovieMaker.LOGGER.debug(MovieMaker.MORPHING, "Add '{}' to acquired of '{}'", morph, player);
                                    }
                                },
                                () -> MovieMaker.LOGGER.error(MovieMaker.MORPHING, "Failed to load morph for S2CMorphAcquired msg!"));
            }
        }
    }
}
