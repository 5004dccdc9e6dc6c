// The stand-in host loads the mod in a fresh game folder; a second start in the same folder reads back what the first made.
package com.lorsara.moviemaker.core;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.client.resource.NpcDefaultNamesReloadListener;
import com.lorsara.moviemaker.core.init.MMStats;
import com.lorsara.moviemaker.core.messages.client.*;
import com.lorsara.moviemaker.core.messages.client.camera.*;
import com.lorsara.moviemaker.core.messages.client.morph.*;
import com.lorsara.moviemaker.core.messages.client.particle.*;
import com.lorsara.moviemaker.core.messages.server.morph.*;
import com.lorsara.moviemaker.core.messages.server.particle.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.main.GameHost;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.Test;

/**
 * The first part checks registrations, files and the log left by the host's start. The second
 * launches another game process in the same folder and checks what it reads back.
 */
class MovieMakerStartTest {
    private static void registered(IForgeRegistry<?> registry, String... paths) {
        // Each path goes through MovieMaker.id; the message names the registry and the missing
        // path.
        for (String path : paths) assertTrue(registry.containsKey(MovieMaker.id(path)), registry + " lacks " + path);
    }

    @Test
    void modLoadsAndNextStartReadsBack() throws Exception {
        GameHost host = TestGame.host();
        String log = TestGame.startLog();
        registered(ForgeRegistries.BLOCKS, "dummy", "image");
        registered(ForgeRegistries.ITEMS, "texture_placer", "particle_wand", "morph_manipulator");
        registered(ForgeRegistries.ENTITY_TYPES, "snowstorm_emitter", "morphed_block", "morphed_item", "morphed_particle");
        registered(ForgeRegistries.BLOCK_ENTITY_TYPES, "image");
        registered(ForgeRegistries.STAT_TYPES, "npc_created");
        assertNotNull(BuiltInRegistries.f_256771_.m_7981_(MMStats.MORPHS_ACQUIRED));
        assertNotNull(BuiltInRegistries.f_256771_.m_7981_(MMStats.ACTIONS_USED));
        // The registry is looked up by the location of its key, and must contain the "main" entry.
        registered(RegistryManager.ACTIVE.getRegistry(Registries.f_279569_.m_135782_()), "main");

        // Exact set equality: a message type registered but left out of this list fails as well as
        // one missing. Order and duplicates play no part.
        assertEquals(Set.of(C2SActionIDSet.class, C2SMarkFavoriteMorph.class, C2SSelectMorph.class, C2SUseMorphAction.class,
                C2SAcceptTexturePlacerConfig.class, C2SCreateEmptyCustomization.class, C2SPlayerTransform.class, C2SAttachEmitter.class,
                C2SSpawnEmitter.class, C2SUpdateEmitter.class, C2SCameraProfileStart.class, C2SCameraProfilePause.class,
                C2SCameraProfileResume.class, C2SCameraProfileStop.class, S2CMorphAcquired.class, S2CSelectMorph.class,
                S2CMorphSync.class, S2CCreateParticle.class, S2COpenEmitterScreen.class),
                new HashSet<>(NetworkRegistry.findChannel(MovieMaker.id("main")).messageTypes().values()));

        // Either log line is accepted, so the check passes whether or not FFMpeg can be found.
        assertTrue(log.contains("Found FFMpeg version") || log.contains("Failed to resolve FFMpeg version!"), log);
        Path game = host.gameDir, config = game.resolve("config/moviemaker.json");
        assertTrue(log.contains("Deep data reload..."), log);
        assertTrue(Files.isRegularFile(game.resolve("moviemaker_pack/hello_lua.lua")));
        // The first start performed the deep reload, then turned the flag off both in memory and
        // in the written config.
        assertFalse(MovieMaker.CONFIG.deepReload.get());
        assertTrue(Files.readString(config).contains("\"deep_reload\": false"));
        assertTrue(Files.isRegularFile(game.resolve("moviemaker_pack/pack.mcmeta")));
        assertTrue(Files.isDirectory(game.resolve("moviemaker_cache")));
        assertTrue(Files.isDirectory(game.resolve("moviemaker_pack/camera_profiles")));
        assertFalse(log.contains("ERROR MovieMaker - Failed to collect files"), log);
        assertFalse(NpcDefaultNamesReloadListener.INSTANCE.getRandomName().isBlank());
        // The "morph" command must be a direct child of the root of the server's command tree.
        assertNotNull(host.server.m_129892_().m_82094_().getRoot().getChild("morph"));

        // The next start: the config is read back (no second deep reload) and the copied script runs.
        String java = ProcessHandle.current().info().command().orElse("java");
        // Same classpath and Main, pointed at the first start's game folder so it reads that
        // config and pack.
        Process next = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Main.class.getName(), "--gameDir", game.toString())
                .redirectErrorStream(true).start();
        // Closing stdin means the child meets end of input at once instead of waiting for it.
        next.getOutputStream().close();
        // stderr is merged into stdout, and everything is read before waitFor, so the child cannot
        // stall on a full pipe.
        String out = new String(next.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, next.waitFor(), out);
        assertTrue(out.contains("Lua scripts successfully initialized."), out);
        // No second deep reload, and the flag stays false in the file.
        assertFalse(out.contains("Deep data reload..."), out);
        assertTrue(Files.readString(config).contains("\"deep_reload\": false"));
    }
}
