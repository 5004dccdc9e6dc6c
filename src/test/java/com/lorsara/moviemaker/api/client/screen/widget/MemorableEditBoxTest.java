// The texture placer screen's location box keeps the last 10 locations (newest first) in
// moviemaker_cache/memorable_edit_box/textures.txt, offers them when focused and fills itself on a click; the deep reload clears them.
package com.lorsara.moviemaker.api.client.screen.widget;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.client.resource.MemorableEditBoxStorage;
import com.lorsara.moviemaker.client.screen.TexturePlacerConfigurationScreen;
import com.lorsara.moviemaker.common.block.entity.ImageBlockEntity;
import com.lorsara.moviemaker.core.init.MMBlocks;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class MemorableEditBoxTest {

    private static TexturePlacerConfigurationScreen open(Minecraft mc) {
        TexturePlacerConfigurationScreen screen = new TexturePlacerConfigurationScreen(new ImageBlockEntity(BlockPos.f_121853_, MMBlocks.IMAGE_BLOCK.get().m_49966_()));
        mc.m_91152_(screen);
        return screen;
    }

    @Test
    void historyKeptOfferedAndCleared() throws Exception {
        Minecraft mc = TestGame.host().mc;
        Path file = MemorableEditBoxStorage.getStorage(MemorableEditBoxStorage.TEXTURES);
        // Eleven locations, 0 to 10, are one more than the ten kept, so "0" must drop out.
        for (int i = 0; i <= 10; i++) {
            TexturePlacerConfigurationScreen screen = open(mc);
            screen.locationBox.m_94144_("mm:history/" + i + ".png");
            // The file is read after this call, so each location must be stored by then.
            screen.m_7379_();
        }
        // i = 1..10 gives 10 down to 1, newest first.
        List<String> newestFirst = IntStream.rangeClosed(1, 10).mapToObj(i -> "mm:history/" + (11 - i) + ".png").toList();
        assertEquals(newestFirst, Files.readAllLines(file));

        TexturePlacerConfigurationScreen screen = open(mc);
        MemorableEditBox box = screen.locationBox;
        // x and y are taken before the click; the focused box then moves up by 45.
        int x = box.m_252754_() + 5, y = box.m_252907_();
        assertTrue(screen.m_6375_(x, y + 5, 0)); // focused: the box moves up and offers the history below it
        assertEquals(y - 45, box.m_252907_());
        assertTrue(screen.m_6375_(x, box.m_252907_() + box.m_93694_() + 9 + 4, 0)); // the second entry
        assertEquals("mm:history/9.png", box.m_94155_());
        screen.m_7379_();
        // Picking an old entry moves it back to the front.
        assertEquals("mm:history/9.png", Files.readAllLines(file).get(0));

        MemorableEditBoxStorage.SHOULD_CLEAN = true; // as the deep reload sets it before the client setup's init
        MemorableEditBoxStorage.init();
        assertFalse(Files.exists(file));
        open(mc).m_7379_();
        // After the clean, closing a new screen recreates the file with no lines.
        assertEquals(List.of(), Files.readAllLines(file));
    }
}
