// Stand-in for Minecraft 1.20.1 (not the game): keeps the focused child and the dragging flag.
package net.minecraft.client.gui.components.events;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
    @Nullable private GuiEventListener focused;
    private boolean isDragging;

    @Override public final boolean m_7282_() { return isDragging; }
    @Override public final void m_7897_(boolean dragging) { this.isDragging = dragging; }
    @Override @Nullable public GuiEventListener m_7222_() { return focused; }

    /**
     * Unlike the game, refocusing the same child sends it no setFocused calls.
     */
    @Override public void m_7522_(@Nullable GuiEventListener child) {
        if (focused == child) return;
        if (focused != null) focused.m_93692_(false);
        if (child != null) child.m_93692_(true);
        focused = child;
    }
}
