/*
 * A single-line box holding a float. A text responder cleans and parses what is typed, clamps it
 * to optional bounds and calls onApply only when the value really changes. setFloatValue writes
 * clamped text back without that check. min and max start as NaN, meaning unbounded, and setBounds
 * both stores them and adds them to the tooltip.
 */
package com.lorsara.moviemaker.api.client.screen.widget;

import com.google.common.collect.ImmutableList;
import com.lorsara.lib.api.client.screen.ex.widget.ExEditBox;
import com.lorsara.lib.api.client.utils.ToadClientUtils;
import com.lorsara.moviemaker.core.MovieMaker;

import it.unimi.dsi.fastutil.floats.FloatConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class FloatEditBox extends ExEditBox {

    private float min = Float.NaN;
    private float max = Float.NaN;

    /**
     * Last value accepted by the responder or set through setFloatValue.
     */
    private float fValue;

    public FloatEditBox(Font pFont, int pX, int pY, int pWidth, int pHeight, float pDef, FloatConsumer onApply) {
        this(pFont, pX, pY, pWidth, pHeight, pDef, CommonComponents.f_237098_, onApply);
    }

    public FloatEditBox(Font pFont, int pX, int pY, int pWidth, int pHeight, float pDef, Component component, FloatConsumer onApply) {
        super(pFont, pX, pY, pWidth, pHeight);

        // Runs before the responder is registered and while both bounds are still NaN, so the
        // default is never clamped.
        this.setFloatValue(pDef);

        this.m_94151_(s -> {

            if(s.isBlank()) return;

            // Keeps only digits, dots and minus signs, so "1,5e3" becomes "153" before parsing.
            String v = s.trim().replaceAll("[^\\d.-]", "");

            if(v.isBlank()) return;

            if(v.equals("-")|| v.equals(".") || v.equals("-.")) {
                MovieMaker.LOGGER.warn("Incorrect input: '{}'", s);
                return;
            }

            // Passes only when no minus appears after the first character, so "-4" passes but
            // "3-2" and "--4" are rejected; text with several dots, such as "1.2.3", still reaches
            // parseFloat and ends in the catch.
            if(!(v.indexOf('-',1)==-1 && (!v.startsWith("-")|| v.chars().filter(c -> c == '-').count() <= 1))) {
                MovieMaker.LOGGER.warn("Incorrect input: '{}'", s);
                return;
            }

            try {

                float parsedValue = Float.parseFloat(v);

                if(!Float.isNaN(this.min) && parsedValue < this.min) {
                    parsedValue = this.min;
                    MovieMaker.LOGGER.warn("'{}' out of bounds. Clamped to '{}'", v, parsedValue);
                }

                if(!Float.isNaN(this.max) && parsedValue > this.max) {
                    parsedValue = this.max;
                    MovieMaker.LOGGER.warn("'{}' out of bounds. Clamped to '{}'", v, parsedValue);
                }

                // Differences of at most 1.0E-6f, as measured by Mth.m_14154_, count as unchanged
                // and do not call onApply.
                if(Mth.m_14154_(this.fValue - parsedValue) > 1.0E-6f) {
                    this.fValue = parsedValue;
                    onApply.accept(this.fValue);
                } else {
                    MovieMaker.LOGGER.debug("The numerical value '{}' has not changed.", this.getFloatValue());
                }

            } catch (NumberFormatException e) {
                MovieMaker.LOGGER.error("Error during parsing '{}', raw '{}'.", s, v, e);
            }

        });

        // Compared by reference, so only that exact CommonComponents.f_237098_ instance skips the
        // tooltip.
        if(component != CommonComponents.f_237098_) {
            this.m_257544_(Tooltip.m_257550_(component));
        }
    }

    public float getFloatValue() {
        return this.fValue;
    }

    public void setFloatValue(float value) {

        if(!Float.isNaN(this.min) && value < this.min) value = this.min;
        if(!Float.isNaN(this.max) && value > this.max) value = this.max;

        final String s = Float.toString(value);

        // Text longer than m_94216_() is cut: 1.0E-7f gives "1.0E-7", and a limit of 4 leaves
        // "1.0E".
        if (s.length() > this.m_94216_()) f_94093_ = s.substring(0, this.m_94216_());
        else f_94093_ = s;

        this.m_94201_();
        this.m_94208_(f_94101_);
        this.fValue = value;
    }

    public void setBounds(float min, float max) {

        // Reversed bounds are swapped and equal ones widened, so (5, 5) becomes 5 to 5.1; NaN
        // passes through because every comparison with it is false.
        if(min > max) {
            float temp = min;
            min = max;
            max = temp;
        } else if(min == max) max+=0.1f;

        ImmutableList.Builder<Component> builder = ImmutableList.builder();
        if(!Float.isNaN(max)) { builder.add(Component.m_237110_("mm.screen.widget.max", max).m_130940_(ChatFormatting.RED)); }
        if(!Float.isNaN(min)) { builder.add(Component.m_237110_("mm.screen.widget.min", min).m_130940_(ChatFormatting.AQUA)); }
        // The current value is not re-clamped; only later input and setFloatValue see the new
        // bounds.
        this.min = min;
        this.max = max;
        this.m_257544_(ToadClientUtils.extendTooltip(this.m_278622_(), builder.build().toArray(Component[]::new)));
    }
}
