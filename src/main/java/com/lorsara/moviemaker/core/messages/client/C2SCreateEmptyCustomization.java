/*
 * Asks the server to give the sending player a fresh, empty customization for one model part named
 * by a string. That string is the whole payload. handle marks the packet handled and queues the
 * change with enqueueWork, which stores the empty entry in the player's customization map.
 */
package com.lorsara.moviemaker.core.messages.client;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record C2SCreateEmptyCustomization(String partName) {

    public static void write(C2SCreateEmptyCustomization msg, FriendlyByteBuf buf) {

        buf.m_130070_(msg.partName());
    }

    public static C2SCreateEmptyCustomization read(FriendlyByteBuf buf) {

        return new C2SCreateEmptyCustomization(buf.m_130277_());
    }

    /**
     * Marked handled at once, while the map update runs in the queued task.
     */
    public static void handle(C2SCreateEmptyCustomization msg, Supplier<NetworkEvent.Context> ctx) { ctx.get().setPacketHandled(true);

        ctx.get().enqueueWork(() -> handle(ctx.get(), msg));
    }

    private static void handle(NetworkEvent.Context ctx, C2SCreateEmptyCustomization msg) {

        ServerPlayer sender = ctx.getSender();

        // A message with no sender is dropped. Otherwise put replaces any customization already
        // stored under this part name with an empty one, and the cast requires the player to
        // implement PlayerDataContainer.
        if(sender != null) {

            ((PlayerDataContainer) sender).getCustomizations().put(msg.partName(), ModelPartCustomization.createEmpty());
            if(ToadLib.printDebug()) MovieMaker.LOGGER.debug(MovieMaker.USER, "Create initial customization for '{}'", msg.partName());
        }
    }
}
