/*
 * Client-to-server packet that pauses a camera profile named by a string. write and read encode
 * that one string symmetrically. handle marks the packet handled, then queues the lookup through
 * enqueueWork, so the profile is changed from the queued task rather than in the network callback.
 */
package com.lorsara.moviemaker.core.messages.client.camera;

import com.lorsara.moviemaker.common.camera.CameraProfiles;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record C2SCameraProfilePause(String profile) {

    public static void write(C2SCameraProfilePause msg, FriendlyByteBuf buf) {

        buf.m_130070_(msg.profile());
    }

    public static C2SCameraProfilePause read(FriendlyByteBuf buf) {

        return new C2SCameraProfilePause(buf.m_130277_());
    }

    public static void handle(C2SCameraProfilePause msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> {

            handle(ctx.get(), msg);
        });
    }

    private static void handle(NetworkEvent.Context ctx, C2SCameraProfilePause msg) {

        ServerPlayer sender = ctx.getSender();
        // Messages with no sending player are dropped without logging.
        if (sender != null) {

            // An unknown name only logs an error under the CAMERA marker. A found profile is
            // paused first, and then the pause is logged with the sender.
            CameraProfiles.byName(msg.profile()).ifPresentOrElse((profile) -> {
                                                                     profile.pause();
                                                                     MovieMaker.LOGGER.debug(MovieMaker.CAMERA, "Profile '{}' paused by '{}'", profile, sender);
                                                                 },
                                                                 () -> MovieMaker.LOGGER.error(MovieMaker.CAMERA, "Profile with name '{}' not found!", msg.profile()));
        }
    }
}
