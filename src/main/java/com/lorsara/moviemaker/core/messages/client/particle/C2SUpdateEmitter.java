/*
 * Lets the client change an emitter entity on the server: either remove it, or set its two
 * rotation angles and its attachment's kill flag. The emitter is found by entity id in the
 * sender's level. It must pass the same reach and interaction checks used when emitters are
 * spawned or attached.
 */
package com.lorsara.moviemaker.core.messages.client.particle;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Rotates an emitter and updates whether its attachment kills it, or destroys the emitter
 */
public record C2SUpdateEmitter(int emitterID, float xRot, float yRot, boolean killWithAttachment, boolean shouldDestroy) {

    /**
     * The two booleans are adjacent on the wire, so swapping them in only one of write or read
     * would exchange the kill and destroy flags.
     */
    public static void write(C2SUpdateEmitter msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.emitterID());
        buf.writeFloat(msg.xRot());
        buf.writeFloat(msg.yRot());
        buf.writeBoolean(msg.killWithAttachment());
        buf.writeBoolean(msg.shouldDestroy());
    }

    public static C2SUpdateEmitter read(FriendlyByteBuf buf) {
        return new C2SUpdateEmitter(buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(C2SUpdateEmitter msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> handle(ctx.get(), msg));
    }

    private static void handle(NetworkEvent.Context ctx, C2SUpdateEmitter msg){
        ServerPlayer sender = ctx.getSender();
        if(sender != null){
            Entity entity = sender.m_9236_().m_6815_(msg.emitterID());
            // The pattern match also fails for a null lookup or an entity of another type, and
            // then nothing happens or is logged.
            if(entity instanceof SnowstormEmitterEntity emitter && sender.m_20280_(emitter) < 64.0D && sender.m_9236_().m_7966_(sender, emitter.m_20183_())){

                // Destroying takes priority: when it is set, the angles and kill flag in the
                // message are ignored.
                if(msg.shouldDestroy()){
                    emitter.m_6074_();
                } else {
                    emitter.m_146926_(msg.xRot());
                    emitter.m_146922_(msg.yRot());
                    // With no attachment there is nothing to store the kill flag on, so it is
                    // dropped.
                    if(emitter.isAttached()) emitter.getAttachment().setKillsEmitter(msg.killWithAttachment());
                }

                // This log is reached on both the destroy path and the update path.
                if(ToadLib.printDebug()){
                    MovieMaker.LOGGER.debug(MovieMaker.USER, "Emitter '{}', successfully updated by '{}'", msg.emitterID, sender);
                }
            }
        }
    }
}
