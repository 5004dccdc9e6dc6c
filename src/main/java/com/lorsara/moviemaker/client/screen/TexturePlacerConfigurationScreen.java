/*
 * Edits the texture location and transform of an image block entity and sends the result when the
 * screen closes. The constructor loads the entity's location, translation, rotation and scale into
 * the screen's own fields. Setup lays out one text box and eight number boxes whose responders
 * write those fields and set needsUpdate only on a real change. Closing commits the location box
 * and, if anything changed, sends one update with the block position and all values.
 */
package com.lorsara.moviemaker.client.screen;

import com.lorsara.lib.api.client.screen.ex.ToadLibScreen;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.rendering.Rendering;
import com.lorsara.moviemaker.api.client.screen.widget.FloatEditBox;
import com.lorsara.moviemaker.api.client.screen.widget.MemorableEditBox;
import com.lorsara.moviemaker.common.block.entity.ImageBlockEntity;
import com.lorsara.moviemaker.core.messages.MMSender;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class TexturePlacerConfigurationScreen extends ToadLibScreen {

    private static final Component TITLE = Component.m_237115_("block.moviemaker.image");

    private final Vec3f translation = new Vec3f();
    private final Vec3f rotation = new Vec3f();
    private final Vec3f scale = new Vec3f();

    private boolean needsUpdate = false;

    public MemorableEditBox locationBox;
    public FloatEditBox translationXBox;
    public FloatEditBox translationYBox;
    public FloatEditBox translationZBox;
    public FloatEditBox rotationXBox;
    public FloatEditBox rotationYBox;
    public FloatEditBox rotationZBox;
    public FloatEditBox scaleXBox;
    public FloatEditBox scaleYBox;

    /**
     * Location text as last seen; it starts as the entity's stored location and is the value that
     * gets sent.
     */
    public String lastLocationContent;

    private final ImageBlockEntity entity;

    public TexturePlacerConfigurationScreen(ImageBlockEntity entity) {
        super(TITLE, true);
        this.entity = entity;
        this.lastLocationContent = entity.getDataLoc();
        this.translation.set(entity.getTransform().getTranslation());
        this.rotation.set(entity.getTransform().getRotation());
        this.scale.set(entity.getTransform().getScale());
    }

    @Override
    protected void m_7856_() {
        // Setup and render both do nothing until the screen has its client instance.
        if (this.f_96541_ == null) return;

        final int centerX = this.f_96543_ / 2;
        // Rows start 70 above the vertical centre and are 25 apart, in the order location,
        // translation, rotation, scale.
        final int startY = this.f_96544_ / 2 - 70;

        final int rowHeight = 25;

        final int fieldWidth = 50;
        final int fieldHeight = 20;

        this.locationBox = this.m_142416_(new MemorableEditBox(f_96547_, centerX - 75, startY,
                150, fieldHeight, "textures", 45));

        this.locationBox.m_94199_(200);
        this.locationBox.m_257771_(Component.m_237113_("URL or Path").m_130940_(ChatFormatting.GRAY));
        // The stored value is written before the responder is attached, so opening the screen does
        // not count as a change.
        this.locationBox.m_94144_(this.lastLocationContent);

        this.locationBox.m_94151_(s -> {
            if (!lastLocationContent.equals(s)){
                lastLocationContent = s;
                this.needsUpdate = true;
            }
        });

        this.locationBox.defaultYUpdater();

        int y1 = startY + rowHeight;

        // Each translation box is 50 wide with starts 55 apart (centre - 80, - 25, + 30), which
        // leaves 5-unit gaps.
        this.translationXBox = this.m_142416_(new FloatEditBox(this.f_96547_, centerX - 80, y1,
                fieldWidth, fieldHeight, this.translation.x(), Rendering.OFFSET_X, s -> {
            // Comparing with the held value keeps needsUpdate false when the box reports the same
            // number again.
            if (this.translation.x() != s){
                this.translation.setX(s);
                this.needsUpdate = true;
            }
        }));

        this.translationYBox = this.m_142416_(new FloatEditBox(this.f_96547_, centerX - 25, y1,
                fieldWidth, fieldHeight, this.translation.y(), Rendering.OFFSET_Y, s -> {
            if (this.translation.y() != s){
                this.translation.setY(s);
                this.needsUpdate = true;
            }
        }));

        this.translationZBox = this.m_142416_(new FloatEditBox(this.f_96547_, centerX + 30, y1,
                fieldWidth, fieldHeight, this.translation.z(), Rendering.OFFSET_Z, s -> {
            if (this.translation.z() != s){
                this.translation.setZ(s);
                this.needsUpdate = true;
            }
        }));

        int y2 = y1 + rowHeight;

        this.rotationXBox = this.m_142416_(new FloatEditBox(this.f_96547_, centerX - 95, y2,
                60, fieldHeight, this.rotation.x(), Rendering.ROT_X, s -> {
            if (this.rotation.x() != s){
                this.rotation.setX(s);
                this.needsUpdate = true;
            }
        }));

        // Rotation boxes are 60 wide and 65 apart, and each value is held to the range -180 to
        // 180.
        rotationXBox.setBounds(-180f, 180f);

        this.rotationYBox = this.m_142416_(new FloatEditBox(this.f_96547_, centerX - 30, y2,
                60, fieldHeight, this.rotation.y(), Rendering.ROT_Y, s -> {
            if (this.rotation.y() != s){
                this.rotation.setY(s);
                this.needsUpdate = true;
            }
        }));

        this.rotationYBox.setBounds(-180f, 180f);

        this.rotationZBox = this.m_142416_(new FloatEditBox(this.f_96547_, centerX + 35, y2,
                60, fieldHeight, this.rotation.z(), Rendering.ROT_Z, s -> {
            if (this.rotation.z() != s){
                this.rotation.setZ(s);
                this.needsUpdate = true;
            }
        }));

        this.rotationZBox.setBounds(-180f, 180f);

        int y3 = y2 + rowHeight;

        // Only X and Y scale can be edited here; the Z scale loaded in the constructor is sent
        // back unchanged.
        this.scaleXBox = this.m_142416_(new FloatEditBox(this.f_96547_, centerX - 80, y3,
                fieldWidth, fieldHeight, this.scale.x(), Rendering.SCALE_X, s -> {
            if (this.scale.x() != s){
                this.scale.setX(s);
                this.needsUpdate = true;
            }
        }));

        // centre - 25 centres this 50-wide box under the middle translation box.
        this.scaleYBox = this.m_142416_(new FloatEditBox(this.f_96547_, centerX - (fieldWidth / 2), y3,
                fieldWidth, fieldHeight, this.scale.y(), Rendering.SCALE_Y, s -> {
            if (this.scale.y() != s){
                this.scale.setY(s);
                this.needsUpdate = true;
            }
        }));

        super.m_7856_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float partialTick) {
        if (this.f_96541_ == null) return;

        super.m_88315_(guiGraphics, pMouseX, pMouseY, partialTick);

        guiGraphics.m_280656_(0, this.f_96543_, this.f_96544_ / 2 - 10, 0);
    }

    @Override
    public void m_7379_() {
        // The location box commits its content only when something changed, and this happens
        // before the parent's close handling runs.
        if (this.needsUpdate) this.locationBox.acceptContent();
        super.m_7379_();

        // One update carries the block position together with the location and all three vectors,
        // even when only one field changed.
        if (this.needsUpdate) MMSender.sendImageBlockUpdate(entity.m_58899_(), this.lastLocationContent, this.translation, this.rotation, this.scale);
    }
}
