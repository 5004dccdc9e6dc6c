// Stand-in for Minecraft 1.20.1 (not the game): a screen with size, widgets, init, rendering of its renderables and input routing to its children.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import org.jetbrains.annotations.Nullable;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    protected final Component f_96539_;
    private final List<GuiEventListener> children = new ArrayList<>();
    protected final List<Renderable> f_169369_ = new ArrayList<>();
    @Nullable protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) { this.f_96539_ = title; }

    /** Forge: getMinecraft */
    public Minecraft getMinecraft() { return f_96541_; }

    /** init(minecraft, width, height): sets the size, clears the widgets and runs init() */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        m_7522_(null);
        m_7856_();
    }

    /** init */
    protected void m_7856_() {}

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : List.copyOf(f_169369_)) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {}

    /** addRenderableWidget */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    /** addWidget: takes input, but is not drawn by render */
    protected <T extends GuiEventListener> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    /** clearWidgets */
    protected void m_169413_() {
        f_169369_.clear();
        children.clear();
    }

    @Override public List<? extends GuiEventListener> m_6702_() { return children; }

    /** tick */
    public void m_86600_() {}
    /** removed */
    public void m_7861_() {}
    /** shouldCloseOnEsc */
    public boolean m_6913_() { return true; }

    /** onClose */
    public void m_7379_() {
        if (f_96541_ != null) f_96541_.m_91152_(null);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Handles only Escape; Minecraft's Screen also moves focus on Tab and the arrow keys.
        if (key == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    /** handleComponentClicked: true when the style carries a click event */
    public boolean m_5561_(@Nullable Style style) { return style != null && style.m_131182_() != null; }

    @Override public String toString() { return getClass().getSimpleName() + "[" + f_96539_.getString() + "]"; }
}
