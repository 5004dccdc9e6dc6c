// Stand-in for Minecraft 1.20.1 (not the game): a widget with a scrolled inner area.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractScrollWidget extends AbstractWidget {
    private double scrollAmount;

    public AbstractScrollWidget(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    /** getInnerHeight */
    protected abstract int m_239019_();
    /** scrollRate */
    protected abstract double m_239725_();
    /** renderContents */
    protected abstract void m_239197_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
    /** renderDecorations */
    protected void m_239516_(GuiGraphics graphics) {}

    /**
     * Unlike the game, no border, clipping or scroll offset is applied; contents and decorations
     * are just called.
     */
    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        m_239197_(graphics, mouseX, mouseY, partialTick);
        m_239516_(graphics);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        if (!f_93624_) return false;
        scrollAmount = Math.max(0D, Math.min(Math.max(0, m_239019_() - m_93694_() + 4), scrollAmount - delta * m_239725_()));
        return true;
    }
}
