// Stand-in for Minecraft 1.20.1 (not the game): a widget tooltip keeping its message.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

public class Tooltip {
    private final Component message;
    @Nullable private final Component narration;

    private Tooltip(Component message, @Nullable Component narration) {
        this.message = message;
        this.narration = narration;
    }

    /** create */
    public static Tooltip m_257550_(Component message) { return new Tooltip(message, message); }

    @Override public String toString() { return message.getString(); }
}
