/*
 * Spawns a particle emitter at a block position chosen by the client, facing the sent rotation.
 * Once the sender, reach and interaction checks pass, the effect file is loaded. A new emitter is
 * then placed at the position with the two angles and added to the sender's world, while a failed
 * load only logs an error. Fields travel as file, position, xRot, yRot, and read must keep that
 * order.
 */
package com.lorsara.moviemaker.core.messages.client.particle;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Creates new {@link SnowstormEmitterEntity} for sender user, using {@link SnowstormParticleEffect}, wrapped in resource file
 * with path corresponding to <b>file</b> and spawns this emitter at position from <b>pos</b>
 */
public record C2SSpawnEmitter(ResourceLocation file, BlockPos pos, float xRot, float yRot) {

    public static void write(C2SSpawnEmitter msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.file());
        buf.m_130064_(msg.pos());
        buf.writeFloat(msg.xRot());
        buf.writeFloat(msg.yRot());
    }

    public static C2SSpawnEmitter read(FriendlyByteBuf buf) {
        return new C2SSpawnEmitter(buf.m_130281_(), buf.m_130135_(), buf.readFloat(), buf.readFloat());
    }

    public static void handle(C2SSpawnEmitter msg, Supplier<NetworkEvent.Context> ctx){
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> handle(ctx.get(), msg));
    }

    private static void handle(NetworkEvent.Context ctx, C2SSpawnEmitter msg){
        ServerPlayer sender = ctx.getSender();

        // only where the sender could use the wand: within reach of the position and allowed to interact there
        if(sender != null && sender.m_20275_(msg.pos().m_123341_() + 0.5D, msg.pos().m_123342_() + 0.5D, msg.pos().m_123343_() + 0.5D) < 64.0D
                && sender.m_9236_().m_7966_(sender, msg.pos())){

            SnowstormParticleEffect effect = SnowstormParticleEffect.load(msg.file(), sender::m_213846_);

            // A null result and the NULL sentinel both mean the file gave no usable effect.
            if (effect != null && effect != SnowstormParticleEffect.NULL) {

                SnowstormEmitterEntity emitter = new SnowstormEmitterEntity(sender.m_9236_(), effect);
                // The placement call takes yRot before xRot, the reverse of the record's order, so
                // these arguments must not be swapped to match the record.
                emitter.m_20035_(msg.pos, msg.yRot, msg.xRot);
                sender.m_284548_().m_47205_(emitter);

                if(ToadLib.printDebug()) {
                    MovieMaker.LOGGER.debug(MovieMaker.USER, "Spawned new snowstorm emitter '{}' at '{}' by '{}'",
                            msg.file(), msg.pos(), sender);
                }
            } else {
                MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to spawn new snowstorm emitter '{}'", msg.file());
            }
        }
    }
}
