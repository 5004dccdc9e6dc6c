// Stand-in for Minecraft 1.20.1 (not the game): a widget with bounds, message, tooltip, focus and click handling.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected int f_93618_;
    protected int f_93619_;
    private int x;
    private int y;
    private Component message;
    protected boolean f_93622_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private boolean focused;
    @Nullable private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        f_93622_ = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
        // The game also updates the tooltip after drawing; this stub never shows the stored
        // tooltip.
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /** onClick */
    public void m_5716_(double x, double y) {}
    /** onRelease */
    public void m_7691_(double x, double y) {}
    /** onDrag */
    protected void m_7212_(double x, double y, double dx, double dy) {}
    /** isValidClickButton */
    protected boolean m_7972_(int button) { return button == 0; }
    /** clicked */
    protected boolean m_93680_(double mx, double my) { return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_; }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (f_93623_ && f_93624_ && m_7972_(button) && m_93680_(mx, my)) {
            // The game plays the button click sound before calling onClick; no sound is played
            // here.
            m_5716_(mx, my);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        if (!m_7972_(button)) return false;
        m_7691_(mx, my);
        return true;
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (!m_7972_(button)) return false;
        m_7212_(mx, my, dx, dy);
        return true;
    }

    @Override
    public boolean m_5953_(double mx, double my) { return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_; }

    @Override public void m_93692_(boolean focused) { this.focused = focused; }
    @Override public boolean m_93696_() { return focused; }

    /** getX */
    public int m_252754_() { return x; }
    /** getY */
    public int m_252907_() { return y; }
    /** setY */
    public void m_253211_(int y) { this.y = y; }
    /** getWidth */
    public int m_5711_() { return f_93618_; }
    /** getHeight */
    public int m_93694_() { return f_93619_; }
    /** setWidth */
    public void m_93674_(int width) { this.f_93618_ = width; }
    /** Forge: setHeight */
    public void setHeight(int height) { this.f_93619_ = height; }
    /** setMessage */
    public void m_93666_(Component message) { this.message = message; }
    /** setTooltip */
    public void m_257544_(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }
    /** getTooltip */
    @Nullable public Tooltip m_278622_() { return tooltip; }

    @Override public String toString() { return getClass().getSimpleName() + "[" + message.getString() + " @" + x + "," + y + " " + f_93618_ + "x" + f_93619_ + "]"; }
}
