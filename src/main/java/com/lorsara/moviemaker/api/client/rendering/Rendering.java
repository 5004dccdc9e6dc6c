/*
 * Collects client drawing helpers: widget labels and defaults, text painted in colors chosen per
 * regex match, width of a text prefix, and drawing an entity in a screen. Entity drawing goes
 * through three levels. The mouse variant turns pointer offsets into angles, and the angle variant
 * hands living entities to InventoryScreen or gives other entities a temporary rotation.
 * renderEntityInInventory then applies the pose and draws.
 */
package com.lorsara.moviemaker.api.client.rendering;

import com.mojang.blaze3d.font.GlyphInfo;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class Rendering {

    /**
     * The no-argument JOML constructors give identity matrices.
     */
    public static final Matrix4f EMPTY_POSE = new Matrix4f();
    public static final Matrix3f EMPTY_NORMAL = new Matrix3f();
    public static final Vec4f DEFAULT_UV = new Vec4f(0, 1, 0, 1);
    public static final Vec3f DEFAULT_NORMAL = new Vec3f(0.0F, 0.0F, 1.0F);

    public static final Component OFFSET = Component.m_237115_("mm.screen.widget.offset");
    public static final Component ROTATION = Component.m_237115_("mm.screen.widget.rotation");
    public static final Component SCALE = Component.m_237115_("mm.screen.widget.scale");

    public static final Component OFFSET_X = OFFSET.m_6881_().m_130946_(" X: ");
    public static final Component OFFSET_Y = OFFSET.m_6881_().m_130946_(" Y: ");
    public static final Component OFFSET_Z = OFFSET.m_6881_().m_130946_(" Z: ");
    public static final Component ROT_X = ROTATION.m_6881_().m_130946_(" X: ");
    public static final Component ROT_Y = ROTATION.m_6881_().m_130946_(" Y: ");
    public static final Component ROT_Z = ROTATION.m_6881_().m_130946_(" Z: ");
    public static final Component SCALE_X = SCALE.m_6881_().m_130946_(" X: ");
    public static final Component SCALE_Y = SCALE.m_6881_().m_130946_(" Y: ");
    public static final Component SCALE_Z = SCALE.m_6881_().m_130946_(" Z: ");

    /**
     * Labels are ordered offset, rotation, scale, each X, Y, Z, so index 4 is the Y rotation
     * label.
     */
    public static final Component[] TRANSFORM_LABELS = new Component[]{
            OFFSET_X, OFFSET_Y, OFFSET_Z,
            ROT_X, ROT_Y, ROT_Z,
            SCALE_X, SCALE_Y, SCALE_Z
    };

    public static final Component DEGREES = Component.m_237113_("\u00b0");

    public static int drawMultiColoredText(GuiGraphics graphics, Font font, String text, Pattern pattern,
                                           ToIntFunction<Matcher> groupColor, int x, int y) {
        return drawMultiColoredText(graphics, font, text, pattern, groupColor, x, y, false);
    }

    public static int drawMultiColoredText(GuiGraphics graphics, Font font, String text, Pattern pattern,
                                           ToIntFunction<Matcher> groupColor, int x, int y, boolean shadow) {
        // Null or empty text draws nothing and returns x unchanged; otherwise the result of
        // m_280614_ is returned, with base color 0xFFFFFF under the per-match colors from
        // paintTextByGroup.
        if (text != null && !text.isEmpty()) {
            MutableComponent component = paintTextByGroup(pattern, groupColor, text);
            return graphics.m_280614_(font, component, x, y, 0xFFFFFF, shadow);
        }

        return x;
    }

    public static void renderEntityInInventoryFollowsMouse(GuiGraphics guiGraphics, int xPos, int yPos, int scale, float mouseX, float mouseY, Entity entity) {
        // Each offset is divided by 40 before the arctangent, so angles stay within about ±1.57
        // radians; an offset of 40 gives atan(1) ≈ 0.785.
        float angleX = (float)Math.atan(mouseX / 40.0F);
        float angleY = (float)Math.atan(mouseY / 40.0F);
        renderEntityInInventoryFollowsAngle(guiGraphics, xPos, yPos, scale, angleX, angleY, entity);
    }

    public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int xPos, int yPos, int scale, float angleXComponent, float angleYComponent, Entity entity) {
        // Living entities are drawn by InventoryScreen; the code below covers every other entity.
        if (entity instanceof LivingEntity livingEntity) {
            InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, xPos, yPos, scale, angleXComponent, angleYComponent, livingEntity);
            return;
        }

        // The pose turns the model half a turn about Z, then tilts it about X by angleY × 20
        // degrees converted to radians; for angleY 0.785 that is about 15.7 degrees.
        Quaternionf pose = (new Quaternionf()).rotateZ((float)Math.PI);
        Quaternionf cameraOrientation = (new Quaternionf()).rotateX(angleYComponent * 20.0F * 0.017453292F);
        pose.mul(cameraOrientation);

        // The current rotations are saved so they can be put back after drawing, which reads the
        // temporary ones set below.
        float oldYRot = entity.m_146908_();
        float oldXRot = entity.m_146909_();

        // For angleX 0.785, yRot becomes 180 + 31.4 = 211.4; for angleY 0.785, xRot becomes -15.7.
        float yRot = 180.0F + angleXComponent * 40.0F;
        float xRot = -angleYComponent * 20.0F;

        entity.m_146922_(yRot);
        entity.m_146926_(xRot);

        renderEntityInInventory(guiGraphics, xPos, yPos, scale, pose, cameraOrientation, entity);

        entity.m_146922_(oldYRot);
        entity.m_146926_(oldXRot);
    }

    public static void renderEntityInInventory(GuiGraphics guiGraphics, int xPos, int yPos, float scale, Quaternionf pose, @Nullable Quaternionf cameraOrientation, Entity entity) {
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        poseStack.m_85837_(xPos, yPos, 50.0);
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_252781_(pose);
        Lighting.m_166384_();
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();

        // A null cameraOrientation skips the dispatcher call; otherwise conjugate() changes the
        // caller's quaternion in place, so callers must not reuse it expecting the original.
        if (cameraOrientation != null) {
            cameraOrientation.conjugate();
            dispatcher.m_252923_(cameraOrientation);
        }

        // The entity is drawn at 0.0, 0.0, 0.0 relative to the pose stack, so its placement comes
        // only from the xPos, yPos, 50.0 and scale calls and the pose rotation.
        dispatcher.m_114384_(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, poseStack, guiGraphics.m_280091_(), 15728880);
        guiGraphics.m_280262_();

        poseStack.m_85849_();
        Lighting.m_84931_();
    }

    /**
     * Builds one component from regex matches only: each match becomes a token colored by
     * groupColor from the live matcher, and text between or around matches is dropped, so pattern
     * \d+ on "a12b3" yields "12" then "3". Null or empty text gives Component.m_237119_().
     */
    public static MutableComponent paintTextByGroup(Pattern pattern, ToIntFunction<Matcher> groupColor, String fullText) {
        if (fullText == null || fullText.isEmpty()) {
            return Component.m_237119_();
        }

        Matcher matcher = pattern.matcher(fullText);

        MutableComponent combinedFullComponent = null;

        while (matcher.find()) {
            String token = matcher.group(0);
            int color = groupColor.applyAsInt(matcher);

            MutableComponent tokenComponent = Component.m_237113_(token).m_6270_(Style.f_131099_.m_178520_(color));

            // The first token becomes the root and later tokens are attached to it with m_7220_.
            if (combinedFullComponent == null) {
                combinedFullComponent = tokenComponent;
            } else {
                combinedFullComponent.m_7220_(tokenComponent);
            }
        }

        // With no match at all, the whole text is kept in one fixed color instead of being
        // dropped.
        if (combinedFullComponent == null) {
            combinedFullComponent = Component.m_237113_(fullText).m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(-2039584)));
        }

        return combinedFullComponent;
    }

    public static int prefixWidth(Font font, FormattedCharSequence formattedText, int targetIndex) {
        // AtomicInteger gives counters the lambda can update, since captured locals must be
        // effectively final.
        AtomicInteger totalWidth = new AtomicInteger(0);
        AtomicInteger index = new AtomicInteger(0);

        // Walks code points in order and, for the first targetIndex of them, sums the rounded
        // m_7403_ value of each glyph from its style's font; returning false stops the walk.
        // Rounding is per glyph, so two 5.5 widths give 12, and a targetIndex of 0 or less gives
        // 0.
        formattedText.m_13731_((charIndex, style, codePoint) -> {
            if (index.get() < targetIndex) {
                GlyphInfo glyphInfo = font.m_92863_(style.m_131192_()).m_243128_(codePoint, false);
                totalWidth.addAndGet(Math.round(glyphInfo.m_7403_()));
                index.incrementAndGet();
                return true;
            }

            return false;
        });

        return totalWidth.get();
    }
}
