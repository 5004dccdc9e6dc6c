/*
 * Carries an image block's new texture location and its translation, rotation and scale from
 * client to server, where they are applied to the image block entity at the given position. write
 * and read must keep the same field order. The public handle marks the packet handled and defers
 * the real work to the private handle through enqueueWork. The private handle changes nothing
 * unless there is a sender, both position checks pass, and the block entity there is of the IMAGE
 * type.
 */
package com.lorsara.moviemaker.core.messages.client;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.base.FloatVec;
import com.lorsara.moviemaker.common.block.entity.ImageBlockEntity;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.MMBlockEntityTypes;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public record C2SAcceptTexturePlacerConfig(BlockPos pos, String location, Vec3f translation, Vec3f rotation, Vec3f scale) {

    /**
     * The field order here is the wire format: position, string, then translation, rotation and
     * scale, which read consumes in exactly this order.
     */
    public static void write(C2SAcceptTexturePlacerConfig msg, FriendlyByteBuf buf) {

        buf.m_130064_(msg.pos());
        buf.m_130070_(msg.location());
        msg.translation().write(buf);
        msg.rotation().write(buf);
        msg.scale().write(buf);
    }

    /**
     * The three vectors are read the same way, so a reordered write would silently swap their
     * values instead of failing.
     */
    public static C2SAcceptTexturePlacerConfig read(FriendlyByteBuf buf) {

        return new C2SAcceptTexturePlacerConfig(

            buf.m_130135_(),
            buf.m_130277_(),
            FloatVec.read(Vec3f::new, buf),
            FloatVec.read(Vec3f::new, buf),
            FloatVec.read(Vec3f::new, buf));
    }

    /**
     * The packet is marked handled at once; the change itself runs later in the queued task.
     */
    public static void handle(C2SAcceptTexturePlacerConfig msg, Supplier<NetworkEvent.Context> ctx) { ctx.get().setPacketHandled(true);

        ctx.get().enqueueWork(() -> handle(ctx.get(), msg));
    }

    private static void handle(NetworkEvent.Context ctx, C2SAcceptTexturePlacerConfig msg) {

        ServerPlayer sender = ctx.getSender();

        // Each block coordinate gets 0.5 added, so the point used is the block's center; a block
        // at (10, 64, -3) gives (10.5, 64.5, -2.5). The result must be below 64.0 before the
        // m_7966_ check is even tried.
        if(sender != null && sender.m_20275_(msg.pos().m_123341_() + 0.5D, msg.pos().m_123342_() + 0.5D, msg.pos().m_123343_() + 0.5D) < 64.0D
                && sender.m_9236_().m_7966_(sender, msg.pos())) {

            BlockEntity be = sender.m_9236_().m_7702_(msg.pos());
            // The type check guards the cast below; any other block entity, or none at all, is
            // ignored without a reply.
            if(be != null && be.m_58903_() == MMBlockEntityTypes.IMAGE.get()) {

                ImageBlockEntity ibe = (ImageBlockEntity) be;
                ibe.setLocation(msg.location());
                ibe.getTransform().setTranslation(msg.translation());
                ibe.getTransform().setRotation(msg.rotation());
                ibe.getTransform().setScale(msg.scale());
                // m_6596_ and the level call below run only after all four fields are set, so both
                // see the finished state.
                ibe.m_6596_();
                // flags 3: update neighbours and send to clients
                sender.m_9236_().m_7260_(msg.pos(), sender.m_9236_().m_8055_(msg.pos()), sender.m_9236_().m_8055_(msg.pos()), 3);

                // Logs only when ToadLib.printDebug() is on.
                if(ToadLib.printDebug()) MovieMaker.LOGGER.debug(MovieMaker.USER, "Accept new config by '{}' for '{}': Location - '{}', Translation - '{}', Rotation - '{}', Scale - '{}'", sender, ibe, msg.location(), msg.translation(), msg.rotation(), msg.scale());
            }
        }
    }
}
