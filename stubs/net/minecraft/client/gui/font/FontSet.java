// Stand-in for Minecraft 1.20.1 (not the game): the glyph metrics of the default font (no glyph images).
package net.minecraft.client.gui.font;

import com.mojang.blaze3d.font.GlyphInfo;

public class FontSet {
    /** getGlyphInfo */
    public GlyphInfo m_243128_(int codePoint, boolean filterFishyGlyphs) {
        float advance = advance(codePoint);
        return () -> advance;
    }

    /** Advance of a code point in the default font: most glyphs are 5 pixels plus 1 of spacing. */
    public static int advance(int c) {
        if ("!',.:;i|".indexOf(c) >= 0) return 2;
        if ("`l".indexOf(c) >= 0) return 3;
        if (" It[]".indexOf(c) >= 0) return 4;
        if ("\"()*<>fk{}".indexOf(c) >= 0) return 5;
        if (c == '@' || c == '~') return 7;
        return 6;
    }
}
