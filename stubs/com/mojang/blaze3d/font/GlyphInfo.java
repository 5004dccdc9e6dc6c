// Stand-in for Minecraft 1.20.1 (not the game): a glyph's metrics.
package com.mojang.blaze3d.font;

public interface GlyphInfo {
    /** getAdvance */
    float m_7403_();
}
