/*
 * A scrollable list of part names that reports each non-null selection to a callback supplied by
 * the owning screen. Entries are built from the constructor's strings, and the first one is
 * selected right away, which fires the callback during construction. Each entry draws its name
 * centred: green normally, red and trimmed when the name contains '|'.
 */
package com.lorsara.moviemaker.client.screen.transform.part.widget;

import com.lorsara.lib.api.client.screen.ex.widget.ExObjectSelectionList;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
public class PartSelectionList extends ExObjectSelectionList<PartSelectionList.Entry> {

    /**
     * Receives the whole list, so the caller reads the selected entry from it.
     */
    private final Consumer<PartSelectionList> onSelect;

    public PartSelectionList(Minecraft minecraft, int w, int h, int y0, int y1, List<String> customizations, Consumer<PartSelectionList> onSelect) {
        super(minecraft, w, h, y0, y1, 20);
        this.onSelect = onSelect;
        // With no strings, nothing is selected and the callback does not fire at construction.
        if(!customizations.isEmpty()) {
            // Each entry gets f_93388_, the same value returned by m_5759_, and uses half of it as
            // the x-centre of its text.
            customizations.forEach(s -> this.addEntry(new Entry(s, minecraft.f_91062_, this.f_93388_)));
            this.m_6987_(this.m_93500_(0));
        }
    }

    /**
     * Sits 15 less than f_93388_; for example, 145 gives 130.
     */
    protected int m_5756_() {
        return this.f_93388_ - 15;
    }

    public int m_5759_() {
        return this.f_93388_;
    }

    @Override
    public void m_6987_(@Nullable Entry entry) {
        super.m_6987_(entry);
        // Clearing the selection with null does not notify the callback.
        if(entry != null) {
            this.onSelect.accept(this);
        }
    }

    @MethodsReturnNonnullByDefault
    @ParametersAreNonnullByDefault
    public static class Entry extends ObjectSelectionList.Entry<Entry> {

        private final String name;
        private final Font font;
        private final int width;

        public Entry(String name, Font font, int width) {
            this.name = name;
            this.font = font;
            this.width = width;
        }

        public Component m_142172_() {
            return Component.m_237113_(this.name);
        }

        public void m_6311_(GuiGraphics graphics, int index, int top, int left, int rowWidth, int rowHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
            Component component = Component.m_237113_(this.name).m_130940_(ChatFormatting.GREEN);
            // Names containing '|' are shown in red, with only the text after the separator
            if(this.name.contains("|")) {
                // Only the first '|' is used, so "a|b|c" shows "b|c".
                component = Component.m_237113_(this.name.substring(this.name.indexOf('|') + 1)).m_130940_(ChatFormatting.RED);
            }
            // Text is centred at width / 2, one pixel below the row top.
            graphics.m_280653_(this.font, component, this.width / 2, top + 1, 16777215);
        }

        /**
         * The owning screen uses this string as the key for the part's customization.
         */
        public String toString() {
            return this.name;
        }
    }
}
