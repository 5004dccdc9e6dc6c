// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import javax.annotation.Nullable;

public final class TextColor {
    private final int value;
    @Nullable
    private final String name;

    private TextColor(int value, @Nullable String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    public static TextColor m_131266_(int rgb) { return new TextColor(rgb, null); }

    @Nullable
    public static TextColor m_131270_(ChatFormatting format) {
        // Builds a new color on each call, while the game hands out one cached color per
        // formatting.
        return format.m_126664_() ? new TextColor(format.m_126665_(), format.m_126666_()) : null;
    }

    public String m_131274_() { return name != null ? name : String.format("#%06X", value); }
    public boolean equals(Object o) { return o instanceof TextColor c && c.value == value && java.util.Objects.equals(c.name, name); }
    public int hashCode() { return 31 * value + (name == null ? 0 : name.hashCode()); }
    public String toString() { return m_131274_(); }
}
