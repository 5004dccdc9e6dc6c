// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings;
    private Style style;

    MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
        this.contents = contents;
        this.siblings = siblings;
        this.style = style;
    }

    public static MutableComponent m_237204_(ComponentContents contents) { return new MutableComponent(contents, new ArrayList<>(), Style.f_131099_); }

    public ComponentContents m_214077_() { return contents; }
    public List<Component> m_7360_() { return siblings; }
    public Style m_7383_() { return style; }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> op) { return m_6270_(op.apply(style)); }
    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131157_(f)); }

    /**
     * Contents other than literal or translatable give no text in this stub, while the game lets
     * each contents type supply its own text.
     */
    private static String text(ComponentContents contents) {
        if (contents instanceof LiteralContents l) return l.f_237368_();
        if (contents instanceof TranslatableContents t) return t.render();
        return "";
    }

    private static void visit(Component c, Style parent, BiConsumer<Style, String> out) {
        Style s = c.m_7383_().m_131146_(parent);
        out.accept(s, text(c.m_214077_()));
        c.m_7360_().forEach(sibling -> visit(sibling, s, out));
    }

    public String getString() {
        StringBuilder b = new StringBuilder();
        visit(this, Style.f_131099_, (s, t) -> b.append(t));
        return b.toString();
    }

    /**
     * Code points reach the sink in logical order, without the bidirectional reordering the game's
     * language applies.
     */
    public FormattedCharSequence m_7532_() {
        return sink -> {
            List<Object[]> parts = new ArrayList<>();
            visit(this, Style.f_131099_, (s, t) -> parts.add(new Object[]{s, t}));
            int index = 0;
            for (Object[] p : parts) {
                String t = (String) p[1];
                for (int i = 0; i < t.length(); i = t.offsetByCodePoints(i, 1)) {
                    if (!sink.m_6411_(index++, (Style) p[0], t.codePointAt(i))) return false;
                }
            }
            return true;
        };
    }

    public boolean equals(Object o) {
        return this == o || o instanceof MutableComponent c && c.contents.equals(contents) && c.style.equals(style) && c.siblings.equals(siblings);
    }

    public int hashCode() { return java.util.Objects.hash(contents, style, siblings); }

    public String toString() { return contents + (style.m_131179_() ? "" : "[style=" + style + "]") + (siblings.isEmpty() ? "" : "[siblings=" + siblings + "]"); }
}
