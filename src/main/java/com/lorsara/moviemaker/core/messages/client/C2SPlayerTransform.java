/*
 * Sends one boolean from client to server that sets the sending player's baby flag through
 * PlayerDataContainer. The value is written and read as a single boolean, and handle marks the
 * packet handled before queuing the update with enqueueWork.
 */
package com.lorsara.moviemaker.core.messages.client;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record C2SPlayerTransform(boolean baby) {

    public static void write(C2SPlayerTransform msg, FriendlyByteBuf buf) {

        buf.writeBoolean(msg.baby());
    }

    public static C2SPlayerTransform read(FriendlyByteBuf buf) {

        return new C2SPlayerTransform(buf.readBoolean());
    }

    /**
     * The packet counts as handled before the queued task has run.
     */
    public static void handle(C2SPlayerTransform msg, Supplier<NetworkEvent.Context> ctx) { ctx.get().setPacketHandled(true);

        ctx.get().enqueueWork(() -> handle(ctx.get(), msg));
    }

    private static void handle(NetworkEvent.Context ctx, C2SPlayerTransform msg) {

        ServerPlayer sender = ctx.getSender();

        // Without a sender nothing changes. The flag is overwritten with the sent value rather
        // than toggled, so sending false undoes an earlier true.
        if(sender != null) {

            ((PlayerDataContainer) sender).setIsBaby(msg.baby());
            if(ToadLib.printDebug()) MovieMaker.LOGGER.debug(MovieMaker.USER, "'{}' transform", sender);
        }
    }
}
