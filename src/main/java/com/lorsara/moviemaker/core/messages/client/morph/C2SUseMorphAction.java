/*
 * Asks the server to run a morph action for the sender, naming the entity type by its registry id.
 * On the main thread the id is resolved through ForgeRegistries.ENTITY_TYPES and handed, together
 * with the sender, to MorphUtils.useAction.
 */
package com.lorsara.moviemaker.core.messages.client.morph;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public record C2SUseMorphAction(ResourceLocation entityType) {

    public static void write(C2SUseMorphAction msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.entityType());
    }

    public static C2SUseMorphAction read(FriendlyByteBuf buf) {
        return new C2SUseMorphAction(buf.m_130281_());
    }

    public static void handle(C2SUseMorphAction msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> C2SUseMorphAction.handle(msg, ctx.get()));
    }

    private static void handle(C2SUseMorphAction msg, NetworkEvent.Context ctx) {
        ServerPlayer sender = ctx.getSender();
        if (sender != null) {
            // The debug line is written only when useAction returns true, and a false result
            // passes without any log.
            if (MorphUtils.useAction(sender, ForgeRegistries.ENTITY_TYPES.getValue(msg.entityType()))) {
                if (ToadLib.printDebug()) {
                    MovieMaker.LOGGER.debug(MovieMaker.MORPHING, "'{}' use action of '{}'", sender, msg.entityType());
                }
            }

        }
    }
}
