// The full morph sync (S2CMorphSync) on login, dimension change and respawn (with the clone), as the host posts Forge's
// events; a game-mode change re-applies the morph.
package com.lorsara.moviemaker.common.event;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import java.util.List;
import net.minecraft.client.main.GameHost;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/**
 * Each check reads the server player and the client's local player through the same
 * PlayerMorphHolder view, so a value counts as synced only when both agree.
 */
class MorphSyncTest {
    /**
     * The server-side player, read through its PlayerMorphHolder view.
     */
    private static PlayerMorphHolder server(GameHost host) {
        return (PlayerMorphHolder) host.player;
    }

    // the client's own player holds what the server's holds
    private static void synced(GameHost host, List<Morph<?>> acquired, List<Morph<?>> favorites, Morph<?> current) {
        for (PlayerMorphHolder holder : List.of(server(host), (PlayerMorphHolder) host.localPlayer)) {
            // List.copyOf makes any collection an ordered List, so order matters: the acquired
            // list must keep the cat, block, item order in which they were acquired.
            assertEquals(acquired, List.copyOf(holder.getAcquiredMorphs()));
            assertEquals(favorites, List.copyOf(holder.getFavoriteMorphs()));
            assertEquals(current, holder.getCurrentMorph());
        }
    }

    @Test
    void fullSyncOnLoginDimensionChangeAndRespawn() {
        GameHost host = TestGame.host();
        ServerLevel level = host.server.m_129783_();
        Morph<?> cat = new EntityMorph<>(EntityType.f_20553_, 2), block = new BlockMorph(level, Blocks.f_50652_.m_49966_()),
                item = new ItemMorph(level, new ItemStack(Items.f_151049_)), zombie = new EntityMorph<>(EntityType.f_20501_);
        // Clearing first stops morphs left by other tests from showing up in the expected lists.
        server(host).getAcquiredMorphs().clear();
        server(host).getFavoriteMorphs().clear();
        List.of(cat, block, item).forEach(m -> MorphUtils.acquire(m, host.player));
        // The favourite is added directly on the server without a packet, so only a full sync can
        // make it appear on the client.
        server(host).getFavoriteMorphs().add(block);
        MorphUtils.selectMorph(zombie, host.player);
        try {
            // Leaving drops the client's copies; after the rejoin, everything the client holds
            // must come from the saved data and the login sync.
            host.leave(); // quit and join again: the saved morphs come back and the login sync tells the client
            host.join("Dev");
            host.tick();
            synced(host, List.of(cat, block, item), List.of(block), zombie);

            // Action ID 2 is set first so the reset to 0 after the mode change is visible.
            server(host).setCurrentActionID(2); // a game-mode change re-applies the morph
            assertTrue(host.player.m_143403_(GameType.CREATIVE));
            assertEquals(0, server(host).getCurrentActionID());
            // 1.95 is the height of the zombie form, which is still current, so the form was
            // re-applied and not dropped.
            assertEquals(1.95F, host.player.m_20206_());
            // Back to survival before the dimension change, so only the dimension differs in the
            // next sync.
            host.player.m_143403_(GameType.SURVIVAL);

            host.changeDimension(Level.f_46429_);
            host.tick();
            // The client's level key matching f_46429_ shows the client followed the change before
            // the sync is checked.
            assertEquals(Level.f_46429_, host.localPlayer.m_9236_().m_46472_());
            synced(host, List.of(cat, block, item), List.of(block), zombie);

            host.player.m_6074_(); // dies and respawns: the clone carries the acquired and favourite morphs over
            host.respawn(false);
            host.tick();
            assertEquals(Level.f_46428_, host.player.m_9236_().m_46472_());
            // After the respawn the current morph is null while acquired and favourite morphs
            // survive, and the player is back in the f_46428_ level.
            synced(host, List.of(cat, block, item), List.of(block), null);
            assertTrue(((PlayerDataContainer) host.localPlayer).getCache().get().containsKey("PlayerModel$head")); // the player's own parts again
        } finally {
            // The comparison is by identity with the level captured at the start; the dimension is
            // changed back only when the player is elsewhere.
            if (host.player.m_9236_() != level) host.changeDimension(Level.f_46428_);
            host.player.m_143403_(GameType.SURVIVAL);
            MorphUtils.selectMorph(null, host.player);
            server(host).getAcquiredMorphs().clear();
            server(host).getFavoriteMorphs().clear();
            host.tick();
        }
    }
}
