/*
 * Stores one int from the client as the sending player's current action id on the server. The
 * client encodes it with write and the server decodes it with read. The public handle then defers
 * the private handle to the main game thread.
 */
package com.lorsara.moviemaker.core.messages.client.morph;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record C2SActionIDSet(int id) {

    public static void write(C2SActionIDSet msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.id());
    }

    public static C2SActionIDSet read(FriendlyByteBuf buf) {
        return new C2SActionIDSet(buf.readInt());
    }

    public static void handle(C2SActionIDSet msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> C2SActionIDSet.handle(msg, ctx.get()));
    }

    private static void handle(C2SActionIDSet msg, NetworkEvent.Context ctx) {
        ServerPlayer sender = ctx.getSender();
        // getSender is null when no server player sent the message, and then the id is dropped.
        // The cast below needs the ServerPlayer to implement PlayerMorphHolder.
        if (sender != null) {
            ((PlayerMorphHolder) sender).setCurrentActionID(msg.id());
            if (ToadLib.printDebug()) {
                MovieMaker.LOGGER.debug(MovieMaker.MORPHING, "Set current action id to '{}'", msg.id());
            }
        }
    }
}
