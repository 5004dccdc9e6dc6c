// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.Objects;

/**
 * Holds no hover event or insertion text, both of which the game's style also carries.
 */
public class Style {
    public static final ResourceLocation f_131100_ = new ResourceLocation("minecraft", "default");
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null, null);
    @Nullable
    final TextColor color;
    @Nullable
    final Boolean bold, italic, underlined, strikethrough, obfuscated;
    @Nullable
    final ClickEvent clickEvent;
    @Nullable
    final ResourceLocation font;

    private Style(@Nullable TextColor color, @Nullable Boolean bold, @Nullable Boolean italic, @Nullable Boolean underlined,
                  @Nullable Boolean strikethrough, @Nullable Boolean obfuscated, @Nullable ClickEvent clickEvent, @Nullable ResourceLocation font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.clickEvent = clickEvent;
        this.font = font;
    }

    @Nullable
    public ClickEvent m_131182_() { return clickEvent; }
    public ResourceLocation m_131192_() { return font != null ? font : f_131100_; }
    public boolean m_131179_() { return this == f_131099_ || equals(f_131099_); }

    public Style m_131148_(@Nullable TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated, clickEvent, font); }
    public Style m_131140_(@Nullable ChatFormatting f) { return m_131148_(f != null ? TextColor.m_131270_(f) : null); }
    public Style m_178520_(int rgb) { return m_131148_(TextColor.m_131266_(rgb)); }
    public Style m_131136_(@Nullable Boolean v) { return new Style(color, v, italic, underlined, strikethrough, obfuscated, clickEvent, font); }
    public Style m_131155_(@Nullable Boolean v) { return new Style(color, bold, v, underlined, strikethrough, obfuscated, clickEvent, font); }
    public Style m_131162_(@Nullable Boolean v) { return new Style(color, bold, italic, v, strikethrough, obfuscated, clickEvent, font); }
    public Style m_131142_(@Nullable ClickEvent e) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, e, font); }

    public Style m_131157_(ChatFormatting f) {
        return switch (f) {
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true, clickEvent, font);
            case BOLD -> m_131136_(true);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated, clickEvent, font);
            case UNDERLINE -> m_131162_(true);
            case ITALIC -> m_131155_(true);
            case RESET -> f_131099_;
            default -> m_131140_(f);
        };
    }

    // fills what this style leaves unset from the parent's
    public Style m_131146_(Style parent) {
        if (this == f_131099_) return parent;
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated, clickEvent != null ? clickEvent : parent.clickEvent, font != null ? font : parent.font);
    }

    public boolean equals(Object o) {
        return this == o || o instanceof Style s && Objects.equals(s.color, color) && Objects.equals(s.bold, bold) && Objects.equals(s.italic, italic)
                && Objects.equals(s.underlined, underlined) && Objects.equals(s.strikethrough, strikethrough) && Objects.equals(s.obfuscated, obfuscated)
                && Objects.equals(s.clickEvent, clickEvent) && Objects.equals(s.font, font);
    }

    public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, font); }

    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + ", clickEvent=" + clickEvent + "}";
    }
}
