/*
 * Toggles, on the server, whether a morph sent by the client as NBT is among the sender's favorite
 * morphs. The tag is decoded into a morph for the sender, which is added if absent or removed if
 * present, so sending the same morph twice restores the original state.
 */
package com.lorsara.moviemaker.core.messages.client.morph;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * This is used to tell the server to toggle the favorite mark of a morph of the sender user.
 */
public record C2SMarkFavoriteMorph(CompoundTag nbt) {
    public static void write(C2SMarkFavoriteMorph msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.nbt());
    }

    public static C2SMarkFavoriteMorph read(FriendlyByteBuf buf) {
        return new C2SMarkFavoriteMorph(buf.m_130260_());
    }

    public static void handle(C2SMarkFavoriteMorph msg, Supplier<NetworkEvent.Context> ctx){
        ctx.get().setPacketHandled(true);
        // The packet is marked handled first. enqueueWork then runs the private handle later on
        // the main thread, where the player's favorites are changed.
        ctx.get().enqueueWork(() -> handle(ctx.get(), msg));
    }

    private static void handle(NetworkEvent.Context ctx, C2SMarkFavoriteMorph msg){
        ServerPlayer sender = ctx.getSender();
        if(sender != null){
            // If the tag cannot be turned into a morph, only an error is logged and the favorites
            // stay unchanged.
            MorphUtils.loadMorph(msg.nbt(), sender).ifPresentOrElse(morph-> {

                PlayerMorphHolder holder = (PlayerMorphHolder) sender;

                // Membership is decided by the collection's contains, so it relies on morph
                // equality, and the check also keeps a morph from being added twice.
                if(holder.getFavoriteMorphs().contains(morph)){
                    holder.getFavoriteMorphs().remove(morph);
                } else {
                    holder.getFavoriteMorphs().add(morph);
                }

                if(ToadLib.printDebug()){
                    MovieMaker.LOGGER.debug(MovieMaker.MORPHING, "Switch '{}' favorite mark of '{}'.", morph, sender);
                }
            }, ()-> MovieMaker.LOGGER.error(MovieMaker.MORPHING, "Failed to load morph of '{}' for C2SMarkFavoriteMorph msg!", sender));

        }
    }
}
