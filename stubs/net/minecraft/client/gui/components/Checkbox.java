// Stand-in for Minecraft 1.20.1 (not the game): a checkbox whose press toggles its state.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractButton {
    private boolean selected;
    private final boolean showLabel;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected, boolean showLabel) {
        super(x, y, width, height, message);
        this.selected = selected;
        this.showLabel = showLabel;
    }

    @Override public void m_5691_() { selected = !selected; }
}
