// The moviemaker_pack pack added at client start serves <game folder>/moviemaker_pack/<path> through the resource
// manager and lists it; a .webp file comes out as PNG converted by ffmpeg (where ffmpeg is present).
package com.lorsara.moviemaker.api.client.resource;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.client.event.MMClientEvents;
import com.lorsara.moviemaker.core.MovieMaker;
import com.mojang.blaze3d.platform.NativeImage;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import org.junit.jupiter.api.Test;

/**
 * Writes a blank 3×2 PNG into the pack_test folder of the mod's game-folder directory and reads it
 * back through the client resource manager by its pack location. It then checks that the pack's
 * listing of that folder finds only this one file. Only where an ffmpeg version was detected does
 * it go on to make a WebP copy with ffmpeg and read that copy twice through the same manager.
 */
class MovieMakerPackResourcesTest {

    /**
     * Opens the resource at the pack location built from path and decodes it as an image. It
     * returns the first and then the second dimension, width before height, as the {3, 2} checks
     * against a 3-wide, 2-high image show. The try block closes both the stream and the image.
     */
    private static int[] size(ResourceManager resources, String path) throws Exception {
        try (InputStream in = resources.m_215595_(ResourceIO.pack(path)); NativeImage image = NativeImage.m_85058_(in)) {
            return new int[]{image.m_84982_(), image.m_85084_()};
        }
    }

    @Test
    void packServesPngAndWebP() throws Exception {
        ResourceManager resources = TestGame.host().mc.m_91098_();
        Path images = Files.createDirectories(ResourceIO.MOVIEMAKER.resolve("pack_test"));
        Path png = images.resolve("blank.png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", png.toFile());

        assertArrayEquals(new int[]{3, 2}, size(resources, "pack_test/blank.png"));
        List<ResourceLocation> listed = new ArrayList<>();
        // Lists every client resource the pack holds under pack_test in the pack's namespace, and
        // the callback only collects the ids. This runs before the WebP is written, so exactly one
        // entry is expected.
        MMClientEvents.Bus.MM_RESOURCE_PACK.m_8031_(PackType.CLIENT_RESOURCES, ResourceIO.PACK, "pack_test", (id, in) -> listed.add(id));
        assertEquals(List.of(ResourceIO.pack("pack_test/blank.png")), listed);

        // Skips the rest of the test, rather than failing it, when no ffmpeg version was found.
        assumeTrue(MovieMaker.FFMPEG_VERSION.isPresent(), "ffmpeg is absent");
        Path webp = images.resolve("blank.webp");
        // Exit code 0 means ffmpeg wrote the WebP file, and inheritIO sends ffmpeg's own output to
        // the test console.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-loglevel", "error", "-i", png.toString(), webp.toString()).inheritIO().start().waitFor());
        assertArrayEquals(new int[]{3, 2}, size(resources, "pack_test/blank.webp"));
        assertArrayEquals(new int[]{3, 2}, size(resources, "pack_test/blank.webp")); // the second read comes from the converter's cache
    }
}
