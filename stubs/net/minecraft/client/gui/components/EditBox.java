// Stand-in for Minecraft 1.20.1 (not the game): a one-line text field with value, cursor, selection, max length, responder, typing and editing keys.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

public class EditBox extends AbstractWidget implements Renderable {
    protected final Font f_94092_;
    protected String f_94093_ = "";
    protected int f_94094_ = 32;
    protected int f_94095_;
    protected boolean f_94096_ = true;
    public boolean f_94098_ = true;
    protected boolean f_94099_;
    protected int f_94100_;
    protected int f_94101_;
    protected int f_94102_;
    @Nullable private Consumer<String> responder;
    @Nullable private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { this(font, x, y, width, height, null, message); }

    public EditBox(Font font, int x, int y, int width, int height, @Nullable EditBox previous, Component message) {
        super(x, y, width, height, message);
        this.f_94092_ = font;
        if (previous != null) m_94144_(previous.m_94155_());
    }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    /** setHint */
    public void m_257771_(Component hint) { this.hint = hint; }

    /** setValue */
    public void m_94144_(String text) {
        // The game first tests the text against the box's filter and keeps the old value on
        // failure; this stub has no filter.
        f_94093_ = text.length() > f_94094_ ? text.substring(0, f_94094_) : text;
        m_94201_();
        m_94208_(f_94101_);
        onValueChange(text);
    }

    /** getValue */
    public String m_94155_() { return f_94093_; }

    /** insertText */
    public void m_94164_(String text) {
        int from = Math.min(f_94101_, f_94102_), to = Math.max(f_94101_, f_94102_);
        int room = f_94094_ - f_94093_.length() + (to - from);
        StringBuilder clean = new StringBuilder();
        for (char c : text.toCharArray()) if (allowed(c)) clean.append(c);
        String add = clean.length() > room ? clean.substring(0, Math.max(0, room)) : clean.toString();
        String next = new StringBuilder(f_94093_).replace(from, to, add).toString();
        f_94093_ = next;
        m_94196_(from + add.length());
        m_94208_(f_94101_);
        onValueChange(f_94093_);
    }

    private void onValueChange(String text) {
        if (responder != null) responder.accept(text);
    }

    /** deleteChars */
    public void m_94180_(int count) {
        if (f_94093_.isEmpty()) return;
        if (f_94102_ != f_94101_) {
            m_94164_("");
            return;
        }
        int target = Math.max(0, Math.min(f_94093_.length(), f_94101_ + count));
        int from = Math.min(target, f_94101_), to = Math.max(target, f_94101_);
        if (from == to) return;
        String next = new StringBuilder(f_94093_).delete(from, to).toString();
        f_94093_ = next;
        m_94192_(from);
        onValueChange(f_94093_);
    }

    /** moveCursor */
    public void m_94188_(int delta) { m_94192_(f_94101_ + delta); }

    /** moveCursorTo */
    public void m_94192_(int pos) {
        // In the game, moving the cursor also calls the responder with the current value; here
        // only setValue, edits and length cuts call it.
        m_94196_(pos);
        if (!f_94099_) m_94208_(f_94101_);
    }

    /** setCursorPosition */
    public void m_94196_(int pos) { f_94101_ = Math.max(0, Math.min(f_94093_.length(), pos)); }
    /** moveCursorToStart */
    public void m_94198_() { m_94192_(0); }
    /** moveCursorToEnd */
    public void m_94201_() { m_94192_(f_94093_.length()); }

    /** setHighlightPos */
    public void m_94208_(int pos) {
        // The game also scrolls the first shown character to keep the cursor in view; here it is
        // only clamped to the value's length.
        f_94102_ = Math.max(0, Math.min(f_94093_.length(), pos));
        if (f_94100_ > f_94093_.length()) f_94100_ = f_94093_.length();
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (!m_94204_()) return false;
        f_94099_ = (mods & 1) != 0;
        boolean ctrl = (mods & 2) != 0;
        // The game also handles copy, cut, paste and word-wise Ctrl moves and deletes; this stub
        // knows only select-all and the keys below.
        if (ctrl && key == 65) {
            m_94201_();
            m_94208_(0);
            return true;
        }
        switch (key) {
            case 259 -> { if (f_94098_) m_94180_(-1); }
            case 261 -> { if (f_94098_) m_94180_(1); }
            case 262 -> m_94188_(1);
            case 263 -> m_94188_(-1);
            case 268 -> m_94198_();
            case 269 -> m_94201_();
            default -> { return false; }
        }
        return true;
    }

    /** canConsumeInput */
    public boolean m_94204_() { return f_93624_ && m_93696_() && f_94098_; }

    @Override
    public boolean m_5534_(char c, int mods) {
        if (!m_94204_() || !allowed(c)) return false;
        m_94164_(Character.toString(c));
        return true;
    }

    private static boolean allowed(char c) { return c != 167 && c >= ' ' && c != 127; }

    @Override
    public void m_5716_(double mx, double my) {
        int rel = (int) Math.floor(mx) - m_252754_() - (f_94096_ ? 4 : 0);
        String shown = f_94093_.substring(f_94100_);
        int i = 0;
        while (i < shown.length() && f_94092_.m_92895_(shown.substring(0, i + 1)) <= rel) i++;
        m_94192_(f_94100_ + i);
    }

    @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    /** setMaxLength */
    public void m_94199_(int length) {
        f_94094_ = length;
        if (f_94093_.length() > length) {
            f_94093_ = f_94093_.substring(0, length);
            onValueChange(f_94093_);
        }
    }

    /** getMaxLength */
    public int m_94216_() { return f_94094_; }
    /** isBordered */
    public boolean m_94219_() { return f_94096_; }
    /** isVisible */
    public boolean m_94213_() { return f_93624_; }
    /** getInnerWidth */
    public int m_94210_() { return f_94096_ ? m_5711_() - 8 : m_5711_(); }
}
