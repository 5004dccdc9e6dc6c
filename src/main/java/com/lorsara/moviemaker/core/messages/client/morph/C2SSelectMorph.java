/*
 * Tells the server which morph the sender picked, or none. A null tag skips loading and passes
 * null straight to MorphUtils.selectMorph, while a non-null tag is first loaded into a morph for
 * the sender. write and read must agree on how the nullable tag is encoded.
 */
package com.lorsara.moviemaker.core.messages.client.morph;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.Nullable;

/**
 * This is used to tell the server, which morph was selected by sender user.
 * @see MorphUtils#selectMorph(Morph, ServerPlayer)
 */
public record C2SSelectMorph(@Nullable CompoundTag morph) {
    public static void write(C2SSelectMorph msg, FriendlyByteBuf buf) {
        // The nullable tag goes through a wrapper call with a tag writer. read pairs it with the
        // matching wrapper and tag reader, and the two must change together or a null morph will
        // not survive the trip.
        buf.m_236821_(msg.morph(), (friendlyByteBuf, tag)-> friendlyByteBuf.m_130079_(tag));
    }

    public static C2SSelectMorph read(FriendlyByteBuf buf) {
        return new C2SSelectMorph(buf.m_236868_(FriendlyByteBuf::m_130260_));
    }

    public static void handle(C2SSelectMorph msg, Supplier<NetworkEvent.Context> ctx){
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> handle(ctx.get(), msg));
    }

    private static void handle(NetworkEvent.Context ctx, C2SSelectMorph msg){

        ServerPlayer sender = ctx.getSender();

        if(sender != null){

            // The null case is handled before loading because loadMorph needs a tag, and this path
            // writes no debug log.
            if(msg.morph() == null){
                MorphUtils.selectMorph(null , sender);
            } else {
                // A tag that fails to load leaves the current selection untouched and only logs an
                // error.
                MorphUtils.loadMorph(msg.morph(), sender).ifPresentOrElse(morph -> {
                    MorphUtils.selectMorph(morph, sender);

                    if (ToadLib.printDebug()) {
                        MovieMaker.LOGGER.debug(MovieMaker.MORPHING, "Switch morph of '{}' to '{}'.", sender, morph);
                    }
                }, () -> MovieMaker.LOGGER.error(MovieMaker.MORPHING, "Failed to load morph of '{}' for C2SSelectMorph msg!", sender));
            }
        }
    }

    @Override
    @Nullable
    public CompoundTag morph() {
        return this.morph;
    }
}
