// Stand-in for Minecraft 1.20.1 (not the game): text metrics of the default font; nothing is drawn.
package net.minecraft.client.gui;

import net.minecraft.client.gui.font.FontSet;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /** lineHeight */
    public final int f_92714_ = 9;
    private final FontSet fontSet = new FontSet();

    /** getFontSet */
    public FontSet m_92863_(ResourceLocation id) { return fontSet; }

    /** width(String) */
    public int m_92895_(String text) {
        if (text == null) return 0;
        int w = 0;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            if (c == 167 && i + 1 < text.length()) { i += 2; continue; }
            w += FontSet.advance(c);
            i += Character.charCount(c);
        }
        return w;
    }

    /** width(FormattedText): components are the formatted texts the mod measures */
    public int m_92852_(Component text) { return m_92895_(text.getString()); }

    /** width(FormattedCharSequence) */
    public int m_92724_(FormattedCharSequence text) {
        int[] w = {0};
        text.m_13731_((index, style, codePoint) -> { w[0] += FontSet.advance(codePoint); return true; });
        return w[0];
    }
}
