// Stand-in for Minecraft 1.20.1 (not the game): routes input to the child under the mouse or the focused child.
package net.minecraft.client.gui.components.events;

import java.util.List;
import java.util.Optional;
import org.jetbrains.annotations.Nullable;

public interface ContainerEventHandler extends GuiEventListener {
    /** children */
    List<? extends GuiEventListener> m_6702_();
    /** isDragging */
    boolean m_7282_();
    /** setDragging */
    void m_7897_(boolean dragging);
    /** getFocused */
    @Nullable GuiEventListener m_7222_();
    /** setFocused(child) */
    void m_7522_(@Nullable GuiEventListener child);

    /** getChildAt */
    default Optional<GuiEventListener> m_94729_(double x, double y) {
        for (GuiEventListener c : List.copyOf(m_6702_())) if (c.m_5953_(x, y)) return Optional.of(c);
        return Optional.empty();
    }

    @Override default boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener c : List.copyOf(m_6702_())) {
            if (c.m_6375_(x, y, button)) {
                m_7522_(c);
                if (button == 0) m_7897_(true);
                return true;
            }
        }
        return false;
    }

    @Override default boolean m_6348_(double x, double y, int button) {
        m_7897_(false);
        return m_94729_(x, y).filter(c -> c.m_6348_(x, y, button)).isPresent();
    }

    @Override default boolean m_7979_(double x, double y, int button, double dx, double dy) {
        return m_7222_() != null && m_7282_() && button == 0 && m_7222_().m_7979_(x, y, button, dx, dy);
    }

    @Override default boolean m_6050_(double x, double y, double delta) {
        return m_94729_(x, y).filter(c -> c.m_6050_(x, y, delta)).isPresent();
    }

    @Override default boolean m_7933_(int key, int scan, int mods) { return m_7222_() != null && m_7222_().m_7933_(key, scan, mods); }
    @Override default boolean m_5534_(char c, int mods) { return m_7222_() != null && m_7222_().m_5534_(c, mods); }
    @Override default void m_93692_(boolean focused) {}
    @Override default boolean m_93696_() { return m_7222_() != null; }
}
