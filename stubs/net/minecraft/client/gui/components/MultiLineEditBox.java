// Stand-in for Minecraft 1.20.1 (not the game): a multi-line text area keeping its text; typing appends, Backspace deletes, Enter breaks the line.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class MultiLineEditBox extends AbstractScrollWidget {
    private final Font font;
    private final Component placeholder;
    private String value = "";

    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        this.placeholder = placeholder;
    }

    @Override
    public boolean m_5534_(char c, int mods) {
        if (!f_93624_ || !m_93696_() || c < ' ' || c == 127) return false;
        // The game inserts at the cursor, replaces a selection and wraps lines to the width; here
        // characters only go on the end.
        value += c;
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (!f_93624_ || !m_93696_()) return false;
        if (key == 259 && !value.isEmpty()) value = value.substring(0, value.length() - 1);
        else if (key == 257 || key == 335) value += "\n";
        else return false;
        return true;
    }

    @Override protected int m_239019_() { return font.f_92714_ * (int) value.lines().count(); }
    @Override protected double m_239725_() { return font.f_92714_ / 2.0; }
    @Override protected void m_239197_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}
