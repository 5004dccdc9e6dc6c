/*
 * Client GUI helpers: label components for a nine-field transform editor, regex-colored text
 * drawing, entity previews and a text width measure. drawMultiColoredText turns the string into
 * one component through paintTextByGroup and then draws it. Entity previews flow from
 * renderEntityInInventoryFollowsMouse, which turns mouse offsets into angles, to
 * renderEntityInInventoryFollowsAngle. That method sends living entities to InventoryScreen's own
 * method. It handles any other entity itself by building a pose, temporarily overriding two of the
 * entity's values and calling renderEntityInInventory. substring stands apart and only measures
 * glyphs.
 */
package com.lorsara.moviemaker.api.client.utils;

import com.mojang.blaze3d.font.GlyphInfo;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;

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

import org.joml.Quaternionf;

public class Rendering {

    public static final Component OFFSET = Component.m_237115_("mm.screen.widget.offset");
    public static final Component ROTATION = Component.m_237115_("mm.screen.widget.rotation");
    public static final Component SCALE = Component.m_237115_("mm.screen.widget.scale");

    /**
     * Each axis label is its base component followed by a literal suffix such as " X: ", so the
     * value can be drawn right after it.
     */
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
     * Ordered as offset X, Y, Z, then rotation X, Y, Z, then scale X, Y, Z, so for example index 4
     * is ROT_Y.
     */
    public static final Component[] TRANSFORM_LABELS = {OFFSET_X, OFFSET_Y, OFFSET_Z, ROT_X, ROT_Y, ROT_Z, SCALE_X, SCALE_Y, SCALE_Z};

    public static final Component DEGREES = Component.m_237113_("°");

    /** @see Rendering#drawMultiColoredText(GuiGraphics, Font, String, Pattern, ToIntFunction, int, int, boolean) */
    public static int drawMultiColoredText(GuiGraphics graphics, Font font, String text, Pattern PATTERN, ToIntFunction<Matcher> groupColorFunction, int x, int y)
    {
        return drawMultiColoredText(graphics, font, text, PATTERN, groupColorFunction, x, y, false);
    }

    /** 
    * Draws multi-colored text on a {@link GuiGraphics} context with a regex-based color scheme.
    * 
    * @param graphics Context to write in.
    * @param font Font used to render.
    * @param text Text to write.
    * @param PATTERN Regex to recognize the text groups to color.
    * @param groupColorFunction ToInt function that gets {@link Matcher} and returns color of it.
    * @param x text x.
    * @param y text y.
    * @param pShadow Text shadow.
      */
    public static int drawMultiColoredText(GuiGraphics graphics, Font font, String text, Pattern PATTERN, ToIntFunction<Matcher> groupColorFunction, int x, int y, boolean pShadow)
    {
        // Null or empty text draws nothing and returns the starting x unchanged.
        if(!(text == null || text.isEmpty()))
        {
            // Each segment takes its color from the style set in paintTextByGroup rather than from
            // the constant color argument.
            return graphics.m_280614_(font, paintTextByGroup(PATTERN, groupColorFunction, text), x, y, 16777215, pShadow);
        }

        return x;
    }

    public static void renderEntityInInventoryFollowsMouse(GuiGraphics pGuiGraphics, int pX, int pY, int pScale, float mouseX, float mouseY, Entity entity) 
    {
        // Each mouse offset is divided by 40 and passed through atan, which keeps the angle inside
        // (-π/2, π/2) however far the mouse moves. An offset of 40 gives atan(1) ≈ 0.785.
        renderEntityInInventoryFollowsAngle(pGuiGraphics, pX, pY, pScale, (float) Math.atan(mouseX / 40.0F), (float) Math.atan(mouseY / 40.0F), entity);
    }

    public static void renderEntityInInventoryFollowsAngle(GuiGraphics pGuiGraphics, int pX, int pY, int pScale, float angleXComponent, float angleYComponent, Entity pEntity) 
    {

        // Living entities are handed to InventoryScreen with the same arguments, and the method
        // returns; only non-living entities reach the code below.
        if (pEntity instanceof LivingEntity livingEntity) {
            InventoryScreen.renderEntityInInventoryFollowsAngle(pGuiGraphics, pX, pY, pScale, angleXComponent, angleYComponent, livingEntity);
            return;
        }

        // The base pose is a half turn (π) about Z. The camera orientation tilts about X by
        // angleYComponent × 20 degrees, converted to radians, and is multiplied into the pose. For
        // angleYComponent 0.5 the tilt is 10 degrees.
        Quaternionf pose = (new Quaternionf()).rotateZ((float)Math.PI);
        Quaternionf cameraOrientation = (new Quaternionf()).rotateX(angleYComponent * 20.0F * ((float)Math.PI / 180F));
        pose.mul(cameraOrientation);
        // These two values are saved here and written back after rendering, so the preview's
        // temporary facing does not stay on the entity.
        float yRot = pEntity.m_146908_();
        float xRot = pEntity.m_146909_();
        // m_146922_ receives 180 + angleXComponent × 40 and m_146926_ receives −angleYComponent ×
        // 20. With angleXComponent 0.5 the first value is 200.
        pEntity.m_146922_(180.0F + angleXComponent * 40.0F);
        pEntity.m_146926_(-angleYComponent * 20.0F);
        renderEntityInInventory(pGuiGraphics, pX, pY, pScale, pose, cameraOrientation, pEntity);
        pEntity.m_146922_(yRot);
        pEntity.m_146926_(xRot);
    }

    public static void renderEntityInInventory(GuiGraphics pGuiGraphics, int pX, int pY, float pScale, Quaternionf pPose, @Nullable Quaternionf pCameraOrientation, Entity pEntity) 
    {

        PoseStack posestack = pGuiGraphics.m_280168_();
        posestack.m_85836_();
        posestack.m_85837_(pX, pY, 50.0D);
        posestack.m_85841_(pScale, pScale, pScale);
        posestack.m_252781_(pPose);
        Lighting.m_166384_();
        EntityRenderDispatcher entityrenderdispatcher = Minecraft.m_91087_().m_91290_();
        if (pCameraOrientation != null) {
            // JOML's conjugate() changes the passed quaternion in place, so the caller's object is
            // altered. renderEntityInInventoryFollowsAngle does not use it again after this call.
            pCameraOrientation.conjugate();
            entityrenderdispatcher.m_252923_(pCameraOrientation);
        }

        // The entity is drawn at the origin of the pose stack transformed above, using the buffer
        // source from pGuiGraphics.
        entityrenderdispatcher.m_114384_(pEntity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, posestack, pGuiGraphics.m_280091_(), 15728880);
        pGuiGraphics.m_280262_();
        posestack.m_85849_();
        Lighting.m_84931_();
    }

    /**
     * Keeps only matched text: characters between or around matches are dropped, so the pattern
     * must cover all the text for it to show whole. For example, the pattern \d+|[a-z]+ applied to
     * "ab 12" yields "ab" and then "12", and the space is lost.
     */
    public static MutableComponent paintTextByGroup(Pattern pattern, ToIntFunction<Matcher> groupColorFunction, String fullText)
    {

        if(fullText == null || fullText.isEmpty())
        {
            return Component.m_237119_(); // Return empty result if input is null or empty
        }

        Matcher matcher = pattern.matcher(fullText);
        MutableComponent combinedFullComponent = null;

        while(matcher.find()) 
        {
            String match = matcher.group(0);
            // The function receives the live matcher positioned on the current match, so it can
            // read its groups. Calling find or reset on it would shift the loop's position.
            int color = groupColorFunction.applyAsInt(matcher);
            MutableComponent component = Component.m_237113_(match).m_6270_(Style.f_131099_.m_178520_(color));        

            // The first match becomes the root, and later matches are added to it through m_7220_,
            // so each segment keeps its own color.
            if (combinedFullComponent == null) 
            {
                combinedFullComponent = component;
            } 
            else 
            {
                combinedFullComponent.m_7220_(component); // Append to the combined component
            }
        }

        // When nothing matched, the whole text is returned as one component in the fixed color
        // -2039584 instead of as an empty result.
        if(combinedFullComponent == null) 
        {
            return Component.m_237113_(fullText).m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(-2039584)));
        }

        return combinedFullComponent;
    }

    /**
     * Despite its name, returns a width: the sum of Math.round of each glyph's m_7403_ value over
     * the first targetIndex code points. A targetIndex of 0 or less gives 0. Because each glyph is
     * rounded separately, three glyphs of 1.5 give 6, while the rounded total would be 5.
     */
    public static int substring(Font font, FormattedCharSequence formattedText, int targetIndex)
    {
        // Atomic holders are used because the lambda can capture only effectively final locals;
        // they serve as mutable counters here, not for threading.
        AtomicInteger width = new AtomicInteger(0);
        AtomicInteger index = new AtomicInteger(0);

        formattedText.m_13731_((charId, style, codePoint) -> {
            if (index.get() < targetIndex) {
                GlyphInfo glyphInfo = font.m_92863_(style.m_131192_()).m_243128_(codePoint, false);
                width.addAndGet(Math.round(glyphInfo.m_7403_()));
                index.incrementAndGet();
                return true;
            }
            // False is returned for every code point at or past targetIndex, so none of them adds
            // width.
            return false;
        });

        return width.get();
    }
}
