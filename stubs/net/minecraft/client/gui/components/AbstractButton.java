// Stand-in for Minecraft 1.20.1 (not the game): a widget pressed by a click or by Enter/Space.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    /** onPress */
    public abstract void m_5691_();

    /**
     * Draws nothing, unlike the game's button, which draws its background and message.
     */
    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    @Override public void m_5716_(double x, double y) { m_5691_(); }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (f_93623_ && f_93624_ && (key == 257 || key == 32 || key == 335)) {
            m_5691_();
            return true;
        }
        return false;
    }
}
