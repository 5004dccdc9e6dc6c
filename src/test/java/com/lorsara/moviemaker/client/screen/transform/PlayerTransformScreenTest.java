// From the morph selection screen to the player transform screen and the part settings screen, as a player clicks through them.
package com.lorsara.moviemaker.client.screen.transform;

import static com.lorsara.moviemaker.client.screen.MorphSelectionScreenTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.lib.api.client.screen.ex.widget.ExCheckbox;
import com.lorsara.lib.api.client.screen.ex.widget.ExSlider;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.model.ModelUtils;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.utils.math.ImmutableTransform;
import com.lorsara.moviemaker.client.screen.MorphSelectionScreen;
import com.lorsara.moviemaker.client.screen.transform.part.PartSettingsScreen;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.GameHost;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

/**
 * Starts from a fresh player morphed into a zombie, with customizations, baby flag and transform
 * reset on the client and server players. It then clicks through the transform screen and the part
 * settings screen and checks the stored values. It reuses the click and widget helpers of the
 * morph selection test and sets sliders by clicking a fraction of their track. Rendering the
 * player then checks that a hidden part ends up not visible, first for the morph's model and then
 * for the player's own.
 */
class PlayerTransformScreenTest {
    static List<ExSlider> sliders(Screen screen) {
        // The screen's sliders in child order; the indexes 1 and 3 used below depend on that
        // order.
        return screen.m_6702_().stream().filter(w -> w instanceof ExSlider).map(w -> (ExSlider) w).toList();
    }

    // Clicks a slider where its track is at that fraction.
    static void slide(Screen screen, ExSlider slider, double fraction) {
        // Keeps the same 4-pixel margin at each end. For a 108-wide slider, 0.75 lands at 4 + 0.75
        // × 100 = 79 from its left edge, and 10 below its top.
        click(screen, slider.m_252754_() + 4 + fraction * (slider.m_5711_() - 8), slider.m_252907_() + 10, 0);
    }

    @Test
    void transformAndPartScreens() {
        EntityMorph<?> zombie = new EntityMorph<>(EntityType.f_20501_);
        GameHost host = fresh(zombie);
        PlayerDataContainer client = (PlayerDataContainer) host.localPlayer, server = (PlayerDataContainer) host.player;
        // Both sides are reset, so state from earlier tests in the shared game does not leak in.
        for (PlayerDataContainer c : List.of(client, server)) {
            c.setCustomizations(new Object2ObjectLinkedOpenHashMap<>());
            c.setIsBaby(false);
            c.setTransform(ImmutableTransform.ZERO);
        }
        host.pressKey(OPEN);
        MorphSelectionScreen morphs = (MorphSelectionScreen) host.mc.f_91080_;
        click(morphs, widget(morphs, zombie), 0);
        host.tick();
        // Each part key is the model class's simple name, then $, then the part's name.
        Set<String> parts = Set.of("ZombieModel$head", "ZombieModel$body", "ZombieModel$right_arm", "ZombieModel$left_arm", "ZombieModel$right_leg", "ZombieModel$left_leg");
        // The client's cache must hold exactly the zombie model's six parts, while the server's
        // customizations only need to contain them.
        assertEquals(parts, client.getCache().get().keySet());
        assertTrue(server.getCustomizations().keySet().containsAll(parts));

        // Button 1 on the player button opens the transform screen; button 0 unmorphs, as used at
        // the end of the test.
        click(morphs, morphs.playerButton, 1);
        PlayerTransformScreen transform = assertInstanceOf(PlayerTransformScreen.class, host.mc.f_91080_);
        // Slider 1 at three quarters, which the later check expects to give a y rotation of 90.
        slide(transform, sliders(transform).get(1), 0.75);
        click(transform, transform.babyCheckbox, 0);
        click(transform, transform.part, 0);
        PartSettingsScreen<?> partScreen = assertInstanceOf(PartSettingsScreen.class, host.mc.f_91080_);
        click(partScreen, partScreen.list.m_7610_() + 10, 32 + 4 + 2 * 20 + 10, 0); // the third row (list top 32, rows 20 high)
        assertEquals("ZombieModel$right_arm", String.valueOf(partScreen.list.m_93511_()));
        // Slider 3 at three quarters gives the chosen arm an x rotation of 90, and the first
        // checkbox then hides that part.
        slide(partScreen, sliders(partScreen).get(3), 0.75);
        click(partScreen, (ExCheckbox) partScreen.m_6702_().stream().filter(w -> w instanceof ExCheckbox).findFirst().orElseThrow(), 0);
        // Key 256 sent to the part screen returns to the transform screen, after which the
        // client's customization for the arm shows both edits.
        partScreen.m_7933_(256, 0, 0);
        assertSame(transform, host.mc.f_91080_);
        ModelPartCustomization arm = client.getCustomizations().get("ZombieModel$right_arm");
        assertEquals(90F, arm.rotation().x(), 1e-4);
        assertFalse(arm.isVisible());

        // Leaving the transform screen returns to the morph screen, and after a tick both players
        // are babies.
        transform.m_7933_(256, 0, 0);
        host.tick();
        assertSame(morphs, host.mc.f_91080_);
        assertEquals(90F, client.getTransform().getRotation().y(), 1e-4);
        assertTrue(host.player.m_6162_());
        assertTrue(host.localPlayer.m_6162_());

        // Rendering the player poses the morph's model; ModelPartMixin applies the customization to that part.
        host.mc.m_91290_().m_114384_(host.localPlayer, 0, 0, 0, 0, 1, new PoseStack(), MultiBufferSource.m_109898_(new BufferBuilder(256)), 0xF000F0);
        ModelPart rightArm = client.getCache().get().get("ZombieModel$right_arm"), head = client.getCache().get().get("ZombieModel$head");
        assertFalse(rightArm.f_104207_);
        assertTrue(head.f_104207_);

        // Un-morphed, the player's own model takes its customizations as it is rendered.
        click(morphs, morphs.playerButton, 0);
        host.tick();
        // Set directly instead of through the screens: the map holds only the player model's right
        // arm, hidden.
        client.setCustomizations(new Object2ObjectLinkedOpenHashMap<>(Map.of("PlayerModel$right_arm", new ModelPartCustomization(new Vec3f(), new Vec3f(), new Vec3f(1.0f), false))));
        host.mc.m_91290_().m_114384_(host.localPlayer, 0, 0, 0, 0, 1, new PoseStack(), MultiBufferSource.m_109898_(new BufferBuilder(256)), 0xF000F0);
        assertFalse(client.getCache().get().get("PlayerModel$right_arm").f_104207_);
    }

    public static class PlainModel extends Model {
        /**
         * A part with no children, held in a public field.
         */
        public final ModelPart body = new ModelPart(Map.of());
        /**
         * The texture function returns null, since this model is never drawn.
         */
        public PlainModel() { super(texture -> null); }
        /**
         * Draws nothing; the model exists only to hold its part.
         */
        @Override public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {}
    }

    // A model of no known kind gives the parts in its own fields; two renderers may hold models of one class.
    @Test
    void partsOfEachModel() {
        PlainModel first = new PlainModel(), second = new PlainModel();
        // Each model's map holds that model's own part object, even though both models share one
        // class.
        assertSame(first.body, ModelUtils.collectParts(first).get("PlainModel$body"));
        assertSame(second.body, ModelUtils.collectParts(second).get("PlainModel$body"));
    }
}
