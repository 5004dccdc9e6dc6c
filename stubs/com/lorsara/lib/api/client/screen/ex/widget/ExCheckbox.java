// Replacement for ToadLib (not the library): a checkbox keeping its state and reporting each toggle to its callback.
package com.lorsara.lib.api.client.screen.ex.widget;

import java.util.function.Consumer;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.network.chat.Component;

public class ExCheckbox extends Checkbox {
    private final Consumer<Boolean> onChange;
    private boolean selected;

    public ExCheckbox(int x, int y, Component label, boolean selected, Consumer<Boolean> onChange) {
        this(x, y, label, selected, true, onChange);
    }

    public ExCheckbox(int x, int y, boolean selected, Consumer<Boolean> onChange) {
        this(x, y, Component.m_237119_(), selected, false, onChange);
    }

    private ExCheckbox(int x, int y, Component label, boolean selected, boolean showLabel, Consumer<Boolean> onChange) {
        super(x, y, 20, 20, label, selected, showLabel);
        this.selected = selected;
        this.onChange = onChange;
    }

    @Override
    public void m_5691_() {
        selected = !selected;
        onChange.accept(selected);
    }

    public boolean isSelected() { return selected; }

    /** Sets the state without reporting it. */
    public void setSelected(boolean selected) { this.selected = selected; }
}
