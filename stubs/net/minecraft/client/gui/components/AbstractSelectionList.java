// Stand-in for Minecraft 1.20.1 (not the game): a scrolled list of rows with selection; clicks reach the row under the mouse.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerEventHandler implements Renderable {
    protected final Minecraft f_93386_;
    protected final int f_93387_;
    private final List<E> children = new ArrayList<>();
    protected int f_93388_;
    protected int f_93389_;
    protected int f_93390_;
    protected int f_93391_;
    protected int f_93392_;
    protected int f_93393_;
    protected int f_93394_;
    private double scrollAmount;
    private boolean renderBackground = true;
    private boolean renderTopAndBottom = true;
    @Nullable private E selected;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93386_ = minecraft;
        this.f_93388_ = width;
        this.f_93389_ = height;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.f_93387_ = itemHeight;
        this.f_93393_ = 0;
        this.f_93392_ = width;
    }

    /** getRowWidth */
    public int m_5759_() { return 220; }
    /** getSelected */
    @Nullable public E m_93511_() { return selected; }
    /** setSelected */
    public void m_6987_(@Nullable E entry) { this.selected = entry; }
    /** setRenderBackground */
    public void m_93488_(boolean render) { this.renderBackground = render; }
    /** setRenderTopAndBottom */
    public void m_93496_(boolean render) { this.renderTopAndBottom = render; }

    @Override public final List<E> m_6702_() { return children; }

    /** getEntry */
    protected E m_93500_(int index) { return children.get(index); }

    /** addEntry */
    protected int m_7085_(E entry) {
        children.add(entry);
        entry.f_93521_ = this;
        return children.size() - 1;
    }

    /** getItemCount */
    protected int m_5773_() { return children.size(); }
    /** getRowLeft */
    public int m_7610_() { return f_93393_ + f_93388_ / 2 - m_5759_() / 2 + 2; }
    /** getRowTop */
    protected int m_93485_(int index) { return f_93390_ + 4 - (int) scrollAmount + index * f_93387_ + f_93394_; }
    /** getScrollbarPosition */
    protected int m_5756_() { return f_93388_ / 2 + 124; }
    /** getMaxPosition */
    protected int m_5775_() { return m_5773_() * f_93387_ + f_93394_; }
    /** getMaxScroll */
    public int m_93518_() { return Math.max(0, m_5775_() - (f_93391_ - f_93390_ - 4)); }
    /** setScrollAmount */
    public void m_93410_(double amount) { scrollAmount = Math.max(0D, Math.min(m_93518_(), amount)); }

    /** getEntryAtPosition */
    @Nullable protected final E m_93412_(double x, double y) {
        int half = m_5759_() / 2, center = f_93393_ + f_93388_ / 2;
        int rel = (int) Math.floor(y - f_93390_) - f_93394_ + (int) scrollAmount - 4;
        int index = rel / f_93387_;
        return x < m_5756_() && x >= center - half && x <= center + half && index >= 0 && rel >= 0 && index < m_5773_() ? children.get(index) : null;
    }

    @Override public boolean m_5953_(double x, double y) { return y >= f_93390_ && y <= f_93391_ && x >= f_93393_ && x <= f_93392_; }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        if (!m_5953_(x, y)) return false;
        E entry = m_93412_(x, y);
        // The game selects a row here only when the row itself handles the click, and sends a left
        // click off the rows to the header; this stub also selects a row on any left click that
        // the row ignores.
        if (entry != null && (entry.m_6375_(x, y, button) || button == 0)) {
            m_7522_(entry);
            m_7897_(true);
            return true;
        }
        return false;
    }

    @Override
    public void m_7522_(@Nullable GuiEventListener child) {
        super.m_7522_(child);
        int i = children.indexOf(child);
        // The game also scrolls a newly focused row into view when the last input came from the
        // keyboard; this stub does not.
        if (i >= 0) m_6987_(children.get(i));
    }

    @Override
    public boolean m_6050_(double x, double y, double delta) {
        m_93410_(scrollAmount - delta * f_93387_ / 2.0);
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if ((key != 264 && key != 265) || children.isEmpty()) return super.m_7933_(key, scan, mods);
        int i = selected == null ? -1 : children.indexOf(selected);
        m_6987_(children.get(Math.max(0, Math.min(children.size() - 1, i + (key == 264 ? 1 : -1)))));
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Unlike the game, no background, top and bottom bars, selection outline or scrollbar are
        // drawn; only the rows in view get render calls.
        E hovered = m_5953_(mouseX, mouseY) ? m_93412_(mouseX, mouseY) : null;
        for (int i = 0; i < children.size(); i++) {
            int top = m_93485_(i), bottom = top + f_93387_;
            if (bottom >= f_93390_ && top <= f_93391_) {
                E e = children.get(i);
                e.m_6311_(graphics, i, top, m_7610_(), m_5759_(), f_93387_ - 4, mouseX, mouseY, e == hovered, partialTick);
            }
        }
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        protected AbstractSelectionList<E> f_93521_;

        /** render */
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);

        @Override public void m_93692_(boolean focused) {}
        @Override public boolean m_93696_() { return f_93521_ != null && f_93521_.m_7222_() == this; }
        @Override public boolean m_5953_(double x, double y) { return f_93521_ != null && f_93521_.m_93412_(x, y) == this; }
    }
}
