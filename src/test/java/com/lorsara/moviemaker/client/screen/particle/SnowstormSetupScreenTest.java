// The particle wand, used as a player does (on a block, on a mob, on an emitter), and its SnowstormSetupScreen driven
// by clicks and typing: C2SSpawnEmitter / C2SAttachEmitter / C2SUpdateEmitter handled on the server.
package com.lorsara.moviemaker.client.screen.particle;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.MMItems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.main.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/**
 * Drives the particle wand through the shared game. holdingWand arms the player and places the
 * stone. spawnOn uses the wand on one face, fills in and confirms the screen, and finds the new
 * emitter by comparing the server level's emitters before and after. Rotations are set by clicking
 * computed points on the sliders, so the checks compare against the values the sliders actually
 * took. The tests cover spawning, attaching to a zombie, editing and destroying, and refusing bad
 * files.
 */
class SnowstormSetupScreenTest {
    /**
     * The stone block whose faces the wand is used on.
     */
    static final BlockPos STONE = new BlockPos(2, 0, -2);

    // The player holds the wand, no screen is open, and a stone block stands at STONE on both sides.
    static GameHost holdingWand() {
        GameHost host = TestGame.host();
        host.mc.m_91152_(null);
        host.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(MMItems.PARTICLE_WAND.get()));
        host.player.m_284548_().m_46597_(STONE, Blocks.f_50069_.m_49966_());
        // Messages from earlier tests are cleared, so that index 0 in badFilesAddNothing is this
        // test's first message.
        host.player.messages.clear();
        // The tick lets the client side see the item and the block.
        host.tick();
        return host;
    }

    static SnowstormSetupScreen screen(GameHost host) {
        // Fails unless the client's open screen is the setup screen, and returns it cast.
        return assertInstanceOf(SnowstormSetupScreen.class, host.mc.f_91080_);
    }

    static void click(SnowstormSetupScreen screen, double x, double y) {
        // Uses button 0 only; the press must be handled before the release is sent at the same
        // point.
        assertTrue(screen.m_6375_(x, y, 0), x + "," + y);
        screen.m_6348_(x, y, 0);
    }

    static void click(SnowstormSetupScreen screen, AbstractWidget widget) {
        click(screen, widget.m_252754_() + widget.m_5711_() / 2D, widget.m_252907_() + widget.m_93694_() / 2D);
    }

    // Clicks the slider where its value is about the given angle; returns the value it took.
    static float slide(SnowstormSetupScreen screen, AbstractWidget slider, float degrees) {
        // Maps an angle in -180..180 onto the track, keeping 4 pixels clear at each end. For a
        // 200-wide slider, 30° lands at 4 + 210/360 × 192 = 116 from its left edge, and 5 below
        // its top.
        click(screen, slider.m_252754_() + 4 + (degrees + 180) / 360 * (slider.m_5711_() - 8), slider.m_252907_() + 5);
        // Returns the screen's field for the slider that was moved, so callers compare against the
        // value actually taken, not the angle they asked for.
        return slider == screen.xRotSlider ? screen.xRot : screen.yRot;
    }

    static void type(SnowstormSetupScreen screen, String text) {
        // Focuses the location box first, and the characters then go in one at a time.
        click(screen, screen.locationBox);
        text.chars().forEach(c -> screen.m_5534_((char) c, 0));
    }

    static List<SnowstormEmitterEntity> emitters(GameHost host) {
        // Reads the server level's entities, not the client's.
        return host.player.m_284548_().getAllEntities().stream().filter(e -> e instanceof SnowstormEmitterEntity).map(e -> (SnowstormEmitterEntity) e).toList();
    }

    // Uses the wand on the stone's face and spawns the named effect from the screen; returns the new emitter, if any.
    static SnowstormEmitterEntity spawnOn(GameHost host, Direction face, String name, float xRot, float yRot) {
        // Taken before the wand is used, so the new emitter is the one missing from this list.
        List<SnowstormEmitterEntity> before = emitters(host);
        host.useItemOn(STONE, face);
        SnowstormSetupScreen screen = screen(host);
        type(screen, name);
        float x = slide(screen, screen.xRotSlider, xRot), y = slide(screen, screen.yRotSlider, yRot);
        click(screen, screen.done);
        // Done must close the screen.
        assertNull(host.mc.f_91080_);
        host.tick();
        // When no new emitter appears, the result is null, which badFilesAddNothing expects; the
        // rotation checks run only when an emitter exists.
        SnowstormEmitterEntity emitter = emitters(host).stream().filter(e -> !before.contains(e)).findFirst().orElse(null);
        if (emitter != null) {
            assertEquals(x, emitter.m_146909_(), 1e-4);
            assertEquals(y, emitter.m_146908_(), 1e-4);
        }
        return emitter;
    }

    @Test
    void spawnOnBlock() throws Exception {
        GameHost host = holdingWand();
        // A bin: name refers to a file bundled with the mod under particles/, as the next
        // assertion shows.
        SnowstormEmitterEntity bundled = spawnOn(host, Direction.UP, "bin:magic2.json", 30, -90);
        assertEquals(MovieMaker.id("particles/magic2.json"), bundled.getData().getPath());
        // The UP face of the stone at (2, 0, -2) leads to the block at y 1, and the emitter stands
        // at that block's x and z centre, 2.5 and -1.5.
        assertEquals(new Vec3(2.5, 1, -1.5), bundled.m_20182_()); // on the block beside the clicked face
        // Within 2 degrees of the angle asked for, because the click point only approximates it.
        assertEquals(30, bundled.m_146909_(), 2);
        assertEquals(-90, bundled.m_146908_(), 2);

        // A name without bin: is looked up under moviemaker_pack/snowstorm in the game folder and
        // is served in the moviemaker_pack namespace.
        Path mine = host.gameDir.resolve("moviemaker_pack/snowstorm/mine.json");
        Files.createDirectories(mine.getParent());
        try (var in = getClass().getResourceAsStream("/assets/moviemaker/particles/test_steady.json")) {
            Files.copy(in, mine);
        }
        SnowstormEmitterEntity user = spawnOn(host, Direction.NORTH, "mine.json", -45, 120);
        assertEquals(new ResourceLocation("moviemaker_pack", "snowstorm/mine.json"), user.getData().getPath());
        // The block north of the stone is at z -3, so the emitter takes that block's centre, x 2.5
        // and z -2.5, at floor height y 0.
        assertEquals(new Vec3(2.5, 0, -2.5), user.m_20182_());
        // Removes both emitters so that later tests in the shared level do not find them.
        List.of(bundled, user).forEach(SnowstormEmitterEntity::m_146870_);
    }

    @Test
    void attachToMob() {
        GameHost host = holdingWand();
        ServerLevel level = host.player.m_284548_();
        Zombie zombie = new Zombie(EntityType.f_20501_, level);
        // Places the zombie three blocks off on x and z, clear of the stone.
        zombie.m_7678_(3, 0, 3, 0, 0);
        level.m_7967_(zombie);
        host.tick();

        // Uses the wand on the zombie instead of on a block; the kill box ticked below ties the
        // emitter's removal to the zombie.
        host.interact(zombie);
        host.tick();
        SnowstormSetupScreen screen = screen(host);
        type(screen, "bin:magic2.json");
        click(screen, screen.killWithAttachmentBox);
        click(screen, screen.done);
        host.tick();
        // Only the attached emitter counts here, so other emitters in the level do not matter.
        SnowstormEmitterEntity emitter = emitters(host).stream().filter(SnowstormEmitterEntity::isAttached).findFirst().orElseThrow();
        assertEquals(zombie.m_20182_(), emitter.m_20182_());
        assertTrue(emitter.getAttachment().killsEmitter());

        // The zombie moves, and after a single tick the emitter is at its new position.
        zombie.m_6027_(6, 1, 4);
        host.tick();
        assertEquals(zombie.m_20182_(), emitter.m_20182_());
        zombie.m_6074_();
        // Waits at most 21 ticks, stopping as soon as the emitter is gone; both the zombie and the
        // emitter must then be removed.
        for (int i = 0; i < 21 && !emitter.m_213877_(); i++) host.tick();
        assertTrue(zombie.m_213877_());
        assertTrue(emitter.m_213877_());
    }

    @Test
    void editThenDestroy() {
        GameHost host = holdingWand();
        ServerLevel level = host.player.m_284548_();
        // Spawned directly on the server rather than with the wand, so using the wand on it opens
        // the screen for an existing emitter.
        SnowstormEmitterEntity emitter = new SnowstormEmitterEntity(level, SnowstormParticleEffect.load(MovieMaker.id("particles/magic2.json"), Sender.EMPTY));
        emitter.m_20035_(new BlockPos(-2, 0, 2), 0, 0);
        level.m_7967_(emitter);
        host.tick();

        host.interact(emitter);
        host.tick();
        SnowstormSetupScreen screen = screen(host);
        // The destroy box is present when the screen edits an existing emitter.
        assertNotNull(screen.destroyBox);
        float x = slide(screen, screen.xRotSlider, 60), y = slide(screen, screen.yRotSlider, -150);
        click(screen, screen.done);
        host.tick();
        assertEquals(x, emitter.m_146909_(), 1e-4);
        assertEquals(y, emitter.m_146908_(), 1e-4);
        // x is the value the slider took, which must be within 2 of the 60 asked for.
        assertEquals(60, x, 2);

        host.interact(emitter);
        host.tick();
        screen = screen(host);
        assertEquals(x, screen.xRotSlider.getValue(), 1e-4); // the edit screen starts from the emitter's rotation
        assertEquals(y, screen.yRotSlider.getValue(), 1e-4);
        click(screen, screen.destroyBox);
        click(screen, screen.done);
        host.tick();
        assertTrue(emitter.m_213877_());
    }

    @Test
    void badFilesAddNothing() throws Exception {
        GameHost host = holdingWand();
        Path dir = Files.createDirectories(host.gameDir.resolve("moviemaker_pack/snowstorm"));
        // Truncated JSON that cannot be parsed.
        Files.writeString(dir.resolve("broken.json"), "{\"particle_effect\": ");
        // Valid JSON with no particle_effect key.
        Files.writeString(dir.resolve("other.json"), "{\"format_version\": \"1.10.0\"}");
        // a missing file, a file that does not parse, a file without a particle effect
        List<String> names = List.of("bin:nope.json", "broken.json", "other.json");
        List<String> told = List.of("mm.particle_emit.unexpected_error", "mm.particle_emit.invalid_file", "mm.particle_emit.invalid_file");
        for (int i = 0; i < names.size(); i++) {
            host.player.messages.clear();
            // Each name must add no emitter, and the first chat message must carry the translation
            // key listed at the same index.
            assertNull(spawnOn(host, Direction.UP, names.get(i), 0, 0), names.get(i));
            assertEquals(told.get(i), ((TranslatableContents) host.player.messages.get(0).m_214077_()).m_237508_());
        }
    }
}
