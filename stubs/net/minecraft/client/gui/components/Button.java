// Stand-in for Minecraft 1.20.1 (not the game): a button running its OnPress action, built directly or through its Builder.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import org.jetbrains.annotations.Nullable;

public class Button extends AbstractButton {
    /** DEFAULT_NARRATION */
    public static final CreateNarration f_252438_ = Supplier::get;
    protected final OnPress f_93717_;
    protected final CreateNarration f_252416_;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, width, height, message);
        this.f_93717_ = onPress;
        this.f_252416_ = narration;
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    @Override public void m_5691_() { f_93717_.m_93750_(this); }

    public interface OnPress {
        /** onPress */
        void m_93750_(Button button);
    }

    public interface CreateNarration {
        /** createNarrationMessage */
        MutableComponent m_253229_(Supplier<MutableComponent> defaultNarration);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        @Nullable private Tooltip tooltip;
        private int x, y, width = 150, height = 20;
        private CreateNarration narration = f_252438_;

        public Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        /** pos */
        public Builder m_252794_(int x, int y) { this.x = x; this.y = y; return this; }
        /** size */
        public Builder m_253046_(int width, int height) { this.width = width; this.height = height; return this; }
        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) { return m_252794_(x, y).m_253046_(width, height); }
        /** build */
        public Button m_253136_() {
            // The game's builder also has setters for the tooltip and the narration; here every
            // built button gets a null tooltip and the default narration.
            Button b = new Button(x, y, width, height, message, onPress, narration);
            b.m_257544_(tooltip);
            return b;
        }
    }
}
