// Stand-in for Minecraft 1.20.1 (not the game): a slider holding a value in [0, 1], moved by clicks, drags and arrow keys.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    /** updateMessage */
    protected abstract void m_5695_();
    /** applyValue */
    protected abstract void m_5697_();

    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    @Override public void m_5716_(double mx, double my) { setValueFromMouse(mx); }
    @Override protected void m_7212_(double mx, double my, double dx, double dy) { setValueFromMouse(mx); }

    private void setValueFromMouse(double mx) { setValue((mx - (m_252754_() + 4)) / (m_5711_() - 8)); }

    private void setValue(double value) {
        double old = f_93577_;
        f_93577_ = Math.max(0D, Math.min(1D, value));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // In the game, arrows move the value only after Enter or Space switches the slider to
        // changing mode; here they always do.
        if (key != 263 && key != 262) return false;
        setValue(f_93577_ + (key == 263 ? -1F : 1F) / (m_5711_() - 8));
        return true;
    }
}
