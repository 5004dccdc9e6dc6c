/*
 * Opens SnowstormSetupScreen on the client for an entity named by its id. The message carries the
 * id and an update flag, written and read in that order. The flag chooses which screen constructor
 * is used. Nothing opens when there is no client level or the id is not found in it.
 */
package com.lorsara.moviemaker.core.messages.server.particle;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.client.screen.particle.SnowstormSetupScreen;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public record S2COpenEmitterScreen(int id, boolean update) {

    public static void write(S2COpenEmitterScreen msg, FriendlyByteBuf buf) {
        // The id is written before the flag; read takes them back in the same order.
        buf.writeInt(msg.id());
        buf.writeBoolean(msg.update());
    }

    public static S2COpenEmitterScreen read(FriendlyByteBuf buf) {
        return new S2COpenEmitterScreen(buf.readInt(), buf.readBoolean());
    }

    public static void handle(S2COpenEmitterScreen msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> handle(msg));
    }

    private static void handle(S2COpenEmitterScreen msg) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if(level != null) {
            Entity entity = level.m_6815_(msg.id());

            if (entity != null) {
                // With update set to true, the entity is cast to SnowstormEmitterEntity and passed
                // directly; with false, the screen receives a supplier instead.
                if(msg.update()) {
                    Minecraft.m_91087_().m_91152_(new SnowstormSetupScreen((SnowstormEmitterEntity) entity));
                }
                else {
                    // The lambda captures the entity resolved at this moment, so the supplier
                    // always returns that same object.
                    Minecraft.m_91087_().m_91152_(new SnowstormSetupScreen(() -> entity));
                }

                if(ToadLib.printDebug()) {
                    // This is logged under the USER marker, not MORPHING, and only when ToadLib
                    // debug printing is on.
                    MovieMaker.LOGGER.debug(MovieMaker.USER,"Opened emitter({}) screen. Update = '{}'", msg.id(),msg.update());
                }
            }
        }
    }
}
