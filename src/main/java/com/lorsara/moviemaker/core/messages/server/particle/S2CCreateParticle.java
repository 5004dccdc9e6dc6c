/*
 * Spawns a Snowstorm particle effect on the client for an emitter entity. Only the entity's int id
 * crosses the wire. On the client work queue the id is resolved in the current client level. The
 * entity is passed with the level to SnowstormParticle.addParticle only when its type is
 * MMEntityTypes.SNOWSTORM_EMITTER.
 */
package com.lorsara.moviemaker.core.messages.server.particle;

import com.lorsara.moviemaker.client.particle.SnowstormParticle;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.init.MMEntityTypes;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public record S2CCreateParticle(int id) {

    public static void write(S2CCreateParticle msg, FriendlyByteBuf buf) {
        // The int id is the whole payload; read takes back exactly one int.
        buf.writeInt(msg.id());
    }

    public static S2CCreateParticle read(FriendlyByteBuf buf) {
        return new S2CCreateParticle(buf.readInt());
    }

    public static void handle(S2CCreateParticle msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> handle(msg));
    }

    private static void handle(S2CCreateParticle msg) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null) {
            Entity entity = level.m_6815_(msg.id());
            // The type check guards the cast below: an unknown id, or an entity of any other type,
            // does nothing.
            if(entity != null && entity.m_6095_() == MMEntityTypes.SNOWSTORM_EMITTER.get()) {
                SnowstormEmitterEntity emitter = (SnowstormEmitterEntity) entity;
                SnowstormParticle.addParticle(level, emitter);
            }
        }
    }
}
