// Replacement for ToadLib (not the library): a slider over [min, max] moving in steps (0: continuous), labelled prefix + value + suffix, reporting each new value.
package com.lorsara.lib.api.client.screen.ex.widget;

import java.util.Locale;
import java.util.function.Consumer;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class ExSlider extends AbstractSliderButton {
    private final Component prefix;
    private final Component suffix;
    private final double min;
    private final double max;
    private final double step;
    private final Consumer<ExSlider> onChange;
    private double value;

    public ExSlider(int x, int y, int width, int height, Component prefix, Component suffix, double min, double max, double value, double step, Consumer<ExSlider> onChange) {
        super(x, y, width, height, Component.m_237119_(), 0);
        this.prefix = prefix;
        this.suffix = suffix;
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        this.step = step;
        this.onChange = onChange;
        this.value = snap(value);
        this.f_93577_ = fraction(this.value);
        m_5695_();
    }

    public double getValue() { return value; }

    @Override
    protected void m_5695_() {
        int decimals = step > 0 ? Math.max(0, (int) Math.ceil(-Math.log10(step) - 1e-9)) : 2;
        m_93666_(Component.m_237119_().m_7220_(prefix).m_130946_(String.format(Locale.ROOT, "%." + decimals + "f", value)).m_7220_(suffix));
    }

    @Override
    protected void m_5697_() {
        double next = snap(min + f_93577_ * (max - min));
        f_93577_ = fraction(next);
        if (next == value) return;
        value = next;
        onChange.accept(this);
    }

    private double snap(double v) {
        if (step > 0) v = Math.round((min + Math.round((v - min) / step) * step) * 1e6) / 1e6;
        return Math.max(min, Math.min(max, v));
    }

    private double fraction(double v) { return max == min ? 0 : (v - min) / (max - min); }
}
