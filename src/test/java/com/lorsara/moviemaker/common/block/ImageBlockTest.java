// The texture placer places the image block; using it opens its screen, whose settings reach the server's block
// entity (saved in its NBT, synced to the client); rendering it loads the picture through SharedTextures, also from an
// http location (a server on this machine); a bad location tells the player once and is not loaded again.
package com.lorsara.moviemaker.common.block;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.client.resource.LoadedImageData;
import com.lorsara.moviemaker.api.client.resource.SharedTextures;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.api.utils.math.Transform;
import com.lorsara.moviemaker.client.renderer.blockentity.ImageBlockEntityRenderer;
import com.lorsara.moviemaker.client.screen.TexturePlacerConfigurationScreen;
import com.lorsara.moviemaker.common.block.entity.ImageBlockEntity;
import com.lorsara.moviemaker.core.init.MMBlocks;
import com.lorsara.moviemaker.core.init.MMItems;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.main.GameHost;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;

/**
 * A single test walks the image block from placement through configuration, saving, syncing and
 * texture loading, using the helpers below to render, check a loaded texture and read the player's
 * chat.
 */
class ImageBlockTest {

    // What rendering the block entity loads, once the loading finished and the client ran its queued work.
    private static LoadedImageData render(GameHost host, ImageBlockEntity image) {
        // A fresh renderer and a small throwaway buffer source are made on each call; nothing
        // drawn is inspected, only what the render calls cause in SharedTextures.
        ImageBlockEntityRenderer renderer = new ImageBlockEntityRenderer();
        MultiBufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder(256));
        renderer.m_6922_(image, 0, new PoseStack(), buffers, 0, 0);
        // The first render call must already have put a future for this location into
        // SharedTextures.LOADING, or this lookup would find nothing to join.
        SharedTextures.LOADING.get(image.getDataLoc()).join();
        host.tick();
        renderer.m_6922_(image, 0, new PoseStack(), buffers, 0, 0);
        // The local player's method passed here is where load failures are reported, which is why
        // told() later finds them in localPlayer.messages.
        return SharedTextures.getOrLoad(image.getDataLoc(), host.localPlayer::m_213846_);
    }

    private static void loaded(LoadedImageData data, int w, int h) {
        // Comparing the two sizes as lists shows both width and height in a single failure
        // message.
        assertEquals(List.of(w, h), List.of(data.w(), data.h()));
        // The location must also be known to the texture manager as a DynamicTexture, not merely
        // recorded in the returned data.
        assertInstanceOf(DynamicTexture.class, SharedTextures.TEXTURE_MANAGER.m_118506_(data.location()));
    }

    private static List<String> told(GameHost host) {
        // Translatable messages are reduced to their key, so the assertions need no language file;
        // any other message falls back to its plain text.
        return host.localPlayer.messages.stream().map(m -> m.m_214077_() instanceof TranslatableContents t ? t.m_237508_() : m.getString()).toList();
    }

    @Test
    void placeConfigureSaveSyncAndLoad() throws Exception {
        GameHost host = TestGame.host();
        ServerLevel world = host.server.m_129783_();
        BlockPos wall = new BlockPos(0, 1, 5), pos = wall.m_121945_(Direction.NORTH); // within the player's reach
        // The wall is placed on the server, and one tick lets the client level receive it before
        // the placer is used on it.
        world.m_46597_(wall, Blocks.f_50652_.m_49966_());
        host.tick();
        host.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(MMItems.TEXTURE_PLACER.get()));
        // Using the placer on the wall's north face puts the image block at pos, one block north;
        // the tick after carries it to the client level read below.
        host.useItemOn(wall, Direction.NORTH);
        host.tick();
        BlockState state = host.level.m_8055_(pos);
        assertSame(MMBlocks.IMAGE_BLOCK.get(), state.m_60734_());
        assertEquals(Direction.SOUTH, state.m_61143_(BlockStateProperties.f_61372_)); // the player looks south, onto the wall

        byte[] poster = png(4, 3);
        // The 4 by 3 transparent PNG written here is what mm:images/poster.png refers to, and the
        // first render must load it at exactly that size.
        Files.write(Files.createDirectories(ResourceIO.MOVIEMAKER.resolve("images")).resolve("poster.png"), poster);
        // Used on the block that now stands there, the placer opens the configuration screen on
        // the client instead of placing another block.
        host.useItemOn(pos, Direction.NORTH);
        TexturePlacerConfigurationScreen screen = assertInstanceOf(TexturePlacerConfigurationScreen.class, host.mc.f_91080_);
        screen.locationBox.m_94144_("mm:images/poster.png");
        screen.translationXBox.m_94144_("0.25");
        screen.rotationYBox.m_94144_("90");
        // Only the X scale is set, so Y and Z keep 1, as the expected scale (2, 1, 1) shows; the
        // rotation likewise changes only Y.
        screen.scaleXBox.m_94144_("2");
        // This screen call is what sends the typed settings; the tick after carries them to the
        // server's block entity.
        screen.m_7379_();
        host.tick();

        ImageBlockEntity server = (ImageBlockEntity) world.m_7702_(pos), client = (ImageBlockEntity) host.level.m_7702_(pos);
        // A second entity loaded from the server's saved tag tests saving and loading; together
        // with the client copy, all three must hold the same location and transform.
        ImageBlockEntity saved = new ImageBlockEntity(pos, state);
        saved.m_142466_(server.m_187482_());
        for (ImageBlockEntity image : List.of(server, saved, client)) {
            assertEquals("mm:images/poster.png", image.getDataLoc());
            Transform t = image.getTransform();
            assertEquals(List.of(new Vec3f(0.25F, 0, 0), new Vec3f(0, 90, 0), new Vec3f(2, 1, 1)), List.of(t.getTranslation(), t.getRotation(), t.getScale()));
        }
        loaded(render(host, client), 4, 3);
        // Loading the location also records it in the edit box history file under the cache
        // folder.
        assertTrue(Files.readAllLines(ResourceIO.CACHE.resolve("memorable_edit_box/textures.txt")).contains("mm:images/poster.png"));

        // Port 0 lets the system choose a free loopback port, read back when the URL is built.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/poster.png", exchange -> {
            // Each request answers with a fresh 5 by 2 PNG, so the loaded size proves the HTTP
            // image replaced the file image.
            byte[] body = png(5, 2);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            client.setLocation("http://127.0.0.1:" + http.getAddress().getPort() + "/poster.png");
            loaded(render(host, client), 5, 2);
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running.
            http.stop(0);
        }

        // Bad locations: the player is told, and the location is not tried again.
        host.localPlayer.messages.clear();
        // A file that does not exist and an unknown URL scheme; each render must return the EMPTY
        // marker rather than a texture.
        for (String bad : List.of("mm:images/missing.png", "httpx://127.0.0.1/poster.png")) {
            client.setLocation(bad);
            assertSame(LoadedImageData.EMPTY, render(host, client));
        }
        // Three message keys arrive, in this order, for the two bad locations.
        assertEquals(List.of("mm.texture_loading.unexpected", "mm.texture_loading.invalid_url_texture", "mm.texture_loading.unexpected"), told(host));
        render(host, client);
        // Rendering the last bad location again adds no message, so the count stays at 3.
        assertEquals(3, told(host).size());
        // The failed file location leaves no entry in LOADED.
        assertFalse(SharedTextures.LOADED.containsKey("mm:images/missing.png"));
    }

    /**
     * Builds a blank ARGB image of the given size in memory and returns its PNG bytes; only the
     * width and height matter to the checks.
     */
    private static byte[] png(int w, int h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }
}
