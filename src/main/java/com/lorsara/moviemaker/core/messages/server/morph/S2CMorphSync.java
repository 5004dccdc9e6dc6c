/*
 * Replaces one player's whole morph state on the client: the current morph, the acquired list and
 * the favorite list. write and read pair up field by field, and handling is queued onto the
 * client's work queue. The handler finds the player by UUID and rebuilds both collections from the
 * message. It then selects the current morph or clears it. Both branches refresh the
 * PlayerDataContainer cache so that the cached data follows the selection.
 */
package com.lorsara.moviemaker.core.messages.server.morph;

import com.lorsara.lib.core.ToadLib;
import com.lorsara.moviemaker.api.client.model.ModelUtils;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public record S2CMorphSync(UUID player, CompoundTag morph, List<CompoundTag> acquired, List<CompoundTag> favorite) {

    /**
     * The order is UUID, current morph tag, acquired list, then favorite list; read must take them
     * in exactly this order.
     */
    public static void write(S2CMorphSync msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.player());
        buf.m_130079_(msg.morph());
        buf.m_236828_(msg.acquired(), FriendlyByteBuf::m_130079_);
        buf.m_236828_(msg.favorite(), FriendlyByteBuf::m_130079_);
    }

    public static S2CMorphSync read(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, and that is what keeps this read
        // order in line with write.
        return new S2CMorphSync(buf.m_130259_(), buf.m_130260_(), buf.m_236845_(FriendlyByteBuf::m_130260_), buf.m_236845_(FriendlyByteBuf::m_130260_));
    }

    public static void handle(S2CMorphSync msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
        ctx.get().enqueueWork(() -> handle(msg));
    }

    private static void handle(S2CMorphSync msg) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;

        if(level != null) {
            Player player = level.m_46003_(msg.player());
            if (player != null) {
                PlayerMorphHolder holder = (PlayerMorphHolder) player;

                // Clearing first makes the message a full replacement rather than a merge; without
                // it, morphs from earlier syncs would stay in the lists or appear twice.
                holder.getAcquiredMorphs().clear();
                holder.getFavoriteMorphs().clear();

                // load morph collections
                for (CompoundTag nbt : msg.acquired()) {
                    // Tags that fail to load are skipped silently, so a list can end up shorter
                    // than the message. For example, five acquired tags with one unreadable give
                    // four entries, while the debug log below still reports five.
                    MorphUtils.loadMorph(nbt, player).ifPresent(holder.getAcquiredMorphs()::add);
                }

                for (CompoundTag nbt : msg.favorite()) {
                    MorphUtils.loadMorph(nbt, player).ifPresent(holder.getFavoriteMorphs()::add);
                }

                // a non-empty morph tag selects that morph, an empty one clears the current morph
                if (!msg.morph().m_128456_()) {
                    // This runs before the current morph is loaded, the same order S2CSelectMorph
                    // uses.
                    ModelUtils.tryUpdateModdedCache(player);
                    // A non-empty tag that still fails to load falls back to the same result as an
                    // empty tag: no morph selected, with the cache rebuilt from the player.
                    MorphUtils.loadMorph(msg.morph(), player).ifPresentOrElse(
                            morph -> {
                                // The morph is selected first, and then the cache is updated from
                                // that morph's instance for this player.
                                MorphUtils.selectMorph(morph, player);
                                ((PlayerDataContainer) player).getCache().update(morph.getInstance(player), (PlayerDataContainer) player);
                            },
                            () -> {
                                MorphUtils.selectMorph(null, player);
                                ((PlayerDataContainer) player).getCache().update(player);
                            });
                }
                else {
                    // An empty tag clears the selection, and the cache is refreshed from the
                    // player alone.
                    MorphUtils.selectMorph(null, player);
                    ((PlayerDataContainer) player).getCache().update(player);
                }

                if (ToadLib.printDebug()) {
                    MovieMaker.LOGGER.debug(MovieMaker.MORPHING, "Client synced morph data for '{}'", player.m_7755_().getString());
                    // These counts are the sizes of the message lists, not the number of morphs
                    // that actually loaded.
                    MovieMaker.LOGGER.debug(MovieMaker.MORPHING, "Morph data info: Current - '{}', Acquired - {}, Favorite - {}", msg.morph(), msg.acquired().size(), msg.favorite().size());
                }
            }
        }
    }
}
