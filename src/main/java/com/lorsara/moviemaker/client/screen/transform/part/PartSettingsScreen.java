/*
 * Lets the user pick a model part of a living entity from a list on the left, then edit that
 * part's translation, rotation, scale and visibility with sliders and a checkbox on the right. The
 * owner is cast to PlayerDataContainer and its customization map is read once, in the constructor.
 * The sliders and the checkbox change that map's ModelPartCustomization objects in place. The same
 * map is handed back to the owner on turn-back and on close. Selecting a list entry sets
 * currentPart and calls buildSettings, which swaps out the previous part's controls.
 */
package com.lorsara.moviemaker.client.screen.transform.part;

import com.lorsara.lib.api.client.screen.ex.ParentableToadLibScreen;
import com.lorsara.lib.api.client.screen.ex.widget.ExCheckbox;
import com.lorsara.lib.api.client.screen.ex.widget.ExSlider;
import com.lorsara.lib.api.client.utils.graphics.Graphics2D;
import com.lorsara.moviemaker.api.client.rendering.Rendering;
import com.lorsara.moviemaker.client.screen.transform.ModelTransformSettingsScreen;
import com.lorsara.moviemaker.client.screen.transform.PlayerTransformScreen;
import com.lorsara.moviemaker.client.screen.transform.part.widget.PartSelectionList;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;

import java.util.Map;
import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

@ParametersAreNonnullByDefault
public class PartSettingsScreen<M extends ModelTransformSettingsScreen> extends ParentableToadLibScreen<M> {

    private static final Component VISIBLE = Component.m_237115_("mm.screen.model_transform.part.visible");

    public PartSelectionList list;

    /**
     * Empty means no part is selected, so getCustomization yields empty and buildSettings adds
     * nothing.
     */
    private String currentPart = "";

    private final LivingEntity owner;
    /**
     * Filled once in the constructor; edits go into its values, and this same instance is written
     * back to the owner.
     */
    private final Map<String, ModelPartCustomization> customizations;

    public PartSettingsScreen(M parent, LivingEntity owner) {
        super(PlayerTransformScreen.PART, true, parent);
        this.owner = owner;
        this.customizations = ((PlayerDataContainer) owner).getCustomizations();
    }

    @Override
    protected void m_7856_() {
        // The list spans from x 0 to width/2 - 55 (for example 145 when the width is 400), with
        // rows from y 32 to height - 61. The list selects its first entry inside its own
        // constructor, so this callback runs before the assignment to this.list finishes and must
        // not read this.list. The selected entry's toString becomes the key into the customization
        // map.
        this.list = this.m_142416_(new PartSelectionList(this.getMinecraft(), this.f_96543_ / 2 - 55, this.f_96544_, 32, this.f_96544_ - 61,
                ((PlayerDataContainer)this.owner).getCurrentCustomizations().getStrings(), l -> {
            this.currentPart = l.m_93511_() == null ? "" : l.m_93511_().toString();
            this.buildSettings();
        }));
        this.list.m_93488_(false);
        this.list.m_93496_(false);
        super.m_7856_();
    }

    @Override
    protected void onTurnBack() {
        // Writes the edited map back so changes persist when leaving through the parent.
        super.onTurnBack();
        ((PlayerDataContainer)this.owner).setCustomizations(this.customizations);
    }

    @Override
    public void m_7379_() {
        // The same write-back runs here, so changes are kept whichever way the screen is left.
        super.m_7379_();
        ((PlayerDataContainer)this.owner).setCustomizations(this.customizations);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws a 2-pixel divider over the full height at the list's right edge, before super
        // draws the widgets over it.
        Graphics2D.fill(graphics, this.f_96543_ / 2 - 55, 0, 2, this.f_96544_, 0);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void buildSettings() {
        this.getCustomization().ifPresent(c -> {
            // Both widget collections are filtered so the previous part's controls are removed
            // before new ones are added; otherwise they would stack. Only sliders and checkboxes
            // are removed, so the part list stays.
            this.m_6702_().removeIf(e -> e instanceof ExSlider || e instanceof ExCheckbox);
            this.f_169369_.removeIf(e -> e instanceof ExSlider || e instanceof ExCheckbox);

            // Nine values in translation, rotation, scale order, each as x, y, z. Index i sets the
            // grid cell (row i/3, column i%3) and the case in the write-back switch below.
            float [] initial = { c.translation().x(), c.translation().y(), c.translation().z(),
                    c.rotation().x(), c.rotation().y(), c.rotation().z(),
                    c.scale().x(), c.scale().y(), c.scale().z() };

            for(int i = 0; i < initial.length; i++) {
                int row = i / 3;
                int col = i % 3;
                int x = this.f_96543_ / 2 - 20 + col * 75;
                int y = 40 + row * 25;
                // Indices 3 to 5 are rotation, with a range of ±180, a step of 1 and a degree
                // suffix. The others use ±128, a step of 0.1 and an empty suffix. For example, i =
                // 4 gives row 1, column 1, x = width/2 + 55, y = 65, and it edits rotation Y.
                double min = i >= 3 && i <= 5 ? -180.0000 : -128.0000;
                double max = i >= 3 && i <= 5 ? 180.0000 : 128.0000;
                double step = i >= 3 && i <= 5 ? 1.0000 : 0.1000;
                Component suffix = i >= 3 && i <= 5 ? Rendering.DEGREES : CommonComponents.f_237098_;
                // A copy of i for the lambda, because the loop variable is not effectively final.
                final int idx = i;

                // Each change writes straight into the customization object held in the map, so it
                // needs no separate apply step.
                this.m_142416_(new ExSlider(x, y, 70, 20, Rendering.TRANSFORM_LABELS[i], suffix, min, max, initial[i], step, v -> {
                    float fv = (float) v.getValue();
                    switch (idx) {
                        case 0 -> c.translation().setX(fv);
                        case 1 -> c.translation().setY(fv);
                        case 2 -> c.translation().setZ(fv);
                        case 3 -> c.rotation().setX(fv);
                        case 4 -> c.rotation().setY(fv);
                        case 5 -> c.rotation().setZ(fv);
                        case 6 -> c.scale().setX(fv);
                        case 7 -> c.scale().setY(fv);
                        case 8 -> c.scale().setZ(fv);
                    }
                }));
            }

            // Visibility is toggled on the same customization object through setVisible.
            this.m_142416_(new ExCheckbox(this.f_96543_ / 2 - 20, this.f_96544_ / 2 - 20, VISIBLE, c.isVisible(), c::setVisible));
        });
    }

    /**
     * Empty both when no part is selected and when the selected name has no entry in the map.
     */
    public Optional<ModelPartCustomization> getCustomization() {
        return this.currentPart.isEmpty() ? Optional.empty() : Optional.ofNullable(this.customizations.get(this.currentPart));
    }
}
