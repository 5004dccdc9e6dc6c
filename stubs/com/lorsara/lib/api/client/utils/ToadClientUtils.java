// Replacement for ToadLib (not the library): client helpers for widgets, tooltips and clickable text.
package com.lorsara.lib.api.client.utils;

import com.lorsara.lib.api.client.screen.ex.widget.SpriteButton;
import java.util.Optional;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public final class ToadClientUtils {
    public static final Component SEARCH = Component.m_237115_("gui.recipebook.search_hint");
    private static final ResourceLocation INFO = new ResourceLocation("toadlib", "textures/gui/widget/info.png");

    private ToadClientUtils() {}

    /** A tooltip showing the given one's text followed by the extra lines. */
    public static Tooltip extendTooltip(@Nullable Tooltip tooltip, Component... lines) {
        MutableComponent text = tooltip == null ? Component.m_237119_() : Component.m_237113_(tooltip.toString());
        for (Component line : lines) {
            if (!text.getString().isEmpty()) text.m_130946_("\n");
            text.m_7220_(line);
        }
        return Tooltip.m_257550_(text);
    }

    /** A 16x16 "i" button. */
    public static SpriteButton createInfoButton(int x, int y, Button.OnPress onPress) { return new SpriteButton(x, y, 16, 16, INFO, onPress); }

    /** The style of the one-line text drawn with its top left at (x, y), when the mouse is over it. */
    public static Optional<Style> getStyleOf(Font font, Component text, double mouseX, double mouseY, int x, int y) {
        boolean over = mouseX >= x && mouseX < x + font.m_92852_(text) && mouseY >= y && mouseY < y + font.f_92714_;
        return over ? Optional.of(text.m_7383_()) : Optional.empty();
    }
}
