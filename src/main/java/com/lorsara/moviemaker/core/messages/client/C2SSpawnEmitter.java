/*
 * Client-to-server packet naming a particle effect file by resource location. write and read
 * encode that single field in the same order. On the server, the effect is loaded and a
 * SnowstormEmitterEntity is spawned at the sender's position. handle marks the packet handled,
 * then queues the real work with enqueueWork, so the world is touched from the queued task rather
 * than directly in the network callback.
 */
package com.lorsara.moviemaker.core.messages.client;

import com.lorsara.moviemaker.api.client.particle.building.snowstorm.ParticleEffect;
import com.lorsara.moviemaker.api.util.resource.ResourceIO;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record C2SSpawnEmitter(ResourceLocation file) {

    public static void write(C2SSpawnEmitter msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.file());
    }

    public static C2SSpawnEmitter read(FriendlyByteBuf buf) {
        return new C2SSpawnEmitter(buf.m_130281_());
    }

    public static void handle(C2SSpawnEmitter msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> {
            handle(ctx.get(), msg);
        });
    }

    @SuppressWarnings("resource")
    private static void handle(NetworkEvent.Context ctx, C2SSpawnEmitter msg) {
        ServerPlayer sender = ctx.getSender();
        // Packets with no sending player are ignored, as are those naming ResourceIO.EMPTY, so an
        // empty selection loads nothing.
        if (sender != null && !ResourceIO.EMPTY.equals(msg.file())) {

            MovieMaker.LOGGER.debug("Spawn particle emitter '{}' by '{}'", msg.file(), sender);//debug

            // A method reference on the sender is handed to the loader. A null result or the
            // ParticleEffect.NULL sentinel is logged as an error, and no entity is spawned.
            ParticleEffect effect = ParticleEffect.load(msg.file(), sender::m_213846_);
            if (effect != null && effect != ParticleEffect.NULL) {

                SnowstormEmitterEntity emitter = new SnowstormEmitterEntity(sender.m_284548_(), effect);
                // The position is set before the entity is added, so it enters the level at the
                // sender's position.
                emitter.m_20219_(sender.m_20182_());
                sender.m_284548_().m_47205_(emitter);

            } else MovieMaker.LOGGER.error("Emitter '{}' is null!", msg.file());
        }
    }
}
