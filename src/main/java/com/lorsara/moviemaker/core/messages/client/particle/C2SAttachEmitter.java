/*
 * Builds a particle emitter on the server from an effect file named by the client and binds it to
 * an entity given by numeric id. The handler finds the target in the sender's level and checks
 * distance and interaction rights. Only then does it load the effect, create the emitter, set its
 * attachment and add it to the world. Fields are written and read in the same order: file, entity
 * id, flag.
 */
package com.lorsara.moviemaker.core.messages.client.particle;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterAttachment;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Creates new {@link SnowstormEmitterEntity} for sender user, using {@link SnowstormParticleEffect}, wrapped in resource file
 * with path
 * corresponding to <b>file</b> and attaches this emitter to entity with id <b>entityID</b>
 */
public record C2SAttachEmitter(ResourceLocation file, int entityID, boolean killWithAttachment) {

    public static void write(C2SAttachEmitter msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.file());
        buf.writeInt(msg.entityID());
        buf.writeBoolean(msg.killWithAttachment());
    }

    public static C2SAttachEmitter read(FriendlyByteBuf buf) {
        return new C2SAttachEmitter(buf.m_130281_(), buf.readInt(), buf.readBoolean());
    }

    public static void handle(C2SAttachEmitter msg, Supplier<NetworkEvent.Context> ctx){
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> handle(ctx.get(), msg));
    }

    private static void handle(NetworkEvent.Context ctx, C2SAttachEmitter msg){
        ServerPlayer sender = ctx.getSender();

        // A missing sender or an id with no entity in that level both leave target null, which
        // stops the handler below without any log.
        Entity target = sender == null ? null : sender.m_9236_().m_6815_(msg.entityID());

        // only to an entity the sender could use the wand on: within reach and allowed to interact there
        if(target != null && sender.m_20280_(target) < 64.0D && sender.m_9236_().m_7966_(sender, target.m_20183_())){

            SnowstormParticleEffect effect = SnowstormParticleEffect.load(msg.file, sender::m_213846_);

            // Both a null result and the NULL sentinel count as a failed load and lead to the
            // error branch.
            if (effect != null && effect != SnowstormParticleEffect.NULL) {

                SnowstormEmitterEntity emitter = new SnowstormEmitterEntity(sender.m_9236_(), effect);
                // The attachment keeps the entity id and level rather than the target object found
                // above.
                SnowstormEmitterAttachment attachment = new SnowstormEmitterAttachment(msg.entityID(), sender.m_9236_());
                attachment.setKillsEmitter(msg.killWithAttachment);

                // The attachment and its kill flag are set before the emitter is added to the
                // world, so it is already attached when it appears there.
                emitter.setAttachment(attachment);
                sender.m_284548_().m_47205_(emitter);

                if(ToadLib.printDebug()) {
                    MovieMaker.LOGGER.debug(MovieMaker.USER, "Attached new snowstorm emitter '{}' by '{}' to '{}'",
                            msg.file(), sender, attachment);
                }

            } else {
                MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to attach new snowstorm emitter '{}'", msg.file);
            }
        }
    }
}
