/*
 * An edit box for Molang expressions. m_94144_ turns the typed text into a MolangExpression: plain
 * digits become a clamped constant, and anything else is compiled by the MolangCompiler. The
 * result is stored and passed to onApply, and blank or failing input falls back to reset. The draw
 * code colours tokens by PATTERN and GROUP_COLOR, shifts the text by f_94100_, and draws the
 * cursor and selection itself. getFloatValue hands out a function that resolves the stored
 * expression with the MolangRuntime when called, and responders given to m_94151_ are replaced, so
 * onApply is the only outlet for new values.
 */
package com.lorsara.moviemaker.api.client.screen.widget;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lorsara.lib.api.client.screen.ex.widget.ExEditBox;
import com.lorsara.moviemaker.api.client.rendering.Rendering;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangCompiler;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangSyntaxException;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

@ParametersAreNonnullByDefault
public class MolangEditBox extends ExEditBox {

    /**
     * Alternatives are tried left to right at each position, and (\S+) catches any other run of
     * non-space characters, so "variable.x+1" splits into variable.x, + and 1, coloured by groups
     * 2, 6 and 3.
     */
    private static final Pattern PATTERN = Pattern.compile("(math\\.\\w+)|(variable\\.\\w+)|(\\d+(\\.\\d+)?)|(\\b(?:true|false)\\b)|([*%=>/<+\\-()])|(\\s+)|(\\S+)");

    /**
     * Whitespace and unmatched runs, groups 7 and 8, fall through to the last colour.
     */
    private static final ToIntFunction<Matcher> GROUP_COLOR = m -> {
        if (m.group(1) != null) {
            return 0xFF5555FF;
        } else if (m.group(2) != null) {
            return 0xFFFF55FF;
        } else if (m.group(3) != null) {
            return 0xFF55FFFF;
        } else if (m.group(4) != null) {
            return 0xFF8000;
        } else if (m.group(5) != null) {
            return 0xFFFF5555;
        } else if (m.group(6) != null) {
            return 0xFFFF5555;
        } else {
            return 0xFFE0E0E0;
        }
    };

    /**
     * When true, blank or invalid input leaves ZERO and an empty box instead of the default
     * expression.
     */
    private boolean resetToZero = false;
    /**
     * NaN means no bound; the bounds apply only to input made of plain digits.
     */
    private float min = Float.NaN;
    private float max = Float.NaN;

    private MolangExpression value;

    private final MolangCompiler compiler;
    private final MolangRuntime runtime;

    private final MolangExpression defaultValue;
    private final Consumer<MolangExpression> onApply;

    public MolangEditBox(MolangCompiler compiler, MolangRuntime runtime, Font font, int x, int y, int w, int h, float def, Consumer<MolangExpression> onApply) {
        this(compiler, runtime, font, x, y, w, h, MolangExpression.of(def), onApply);
    }

    public MolangEditBox(MolangCompiler compiler, MolangRuntime runtime, Font font, int x, int y, int w, int h, MolangExpression def, Consumer<MolangExpression> onApply) {
        super(font, x, y, w, h);

        this.compiler = compiler;
        this.runtime = runtime;
        this.value = def;
        // What reset restores unless resetToZero is set.
        this.defaultValue = def;
        this.onApply = onApply;
    }

    @Override
    public void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        if (this.m_94213_() && this.m_94213_()) {
            if (this.m_94219_()) {
                int borderColor = this.m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0;
                pGuiGraphics.m_280509_(this.m_252754_() - 1, this.m_252907_() - 1, this.m_252754_() + this.f_93618_ + 1, this.m_252907_() + this.f_93619_ + 1, borderColor);
                pGuiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFF000000);
            }

            int textColor = this.f_94098_ ? 14737632 : 7368816;
            int textX = this.m_94219_() ? this.m_252754_() + 4 : this.m_252754_();
            int textY = this.m_94219_() ? this.m_252907_() + (this.f_93619_ - 8) / 2 : this.m_252907_();
            int innerWidth = this.m_94210_();

            MutableComponent fullColoredComponent = Rendering.paintTextByGroup(PATTERN, GROUP_COLOR, m_94155_());
            FormattedCharSequence visualText = fullColoredComponent.m_7532_();
            // Width of the text before f_94100_; drawing starts that far left of textX, so the
            // part scrolled past lies outside the rectangle passed to m_280588_.
            int invisibleWidth = Rendering.prefixWidth(this.f_94092_, visualText, this.f_94100_);
            int drawX = textX - invisibleWidth;


            pGuiGraphics.m_280588_(textX, textY, textX + innerWidth, textY + this.f_94092_.f_92714_);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            pGuiGraphics.m_280649_(this.f_94092_, visualText, drawX, textY, 0xFFFFFF, false);
            pGuiGraphics.m_280618_();

            int cursorPos = this.f_94101_;
            int highlightPos = this.f_94102_;
            int cursorScreenX = drawX + Rendering.prefixWidth(this.f_94092_, visualText, cursorPos);
            int highlightScreenX = drawX + Rendering.prefixWidth(this.f_94092_, visualText, highlightPos);
            boolean isCursorInVisibleArea = cursorScreenX >= textX && cursorScreenX <= textX + innerWidth;
            // Blinks on f_94095_: values 0 to 5 show the cursor, 6 to 11 hide it, and so on; it is
            // never drawn outside the visible width.
            boolean shouldRenderCursor = this.m_93696_() && (this.f_94095_ / 6 % 2 == 0) && isCursorInVisibleArea;
            // With 5 characters, cursor positions 4 and 5 both count as the end and draw "_"
            // instead of a bar.
            boolean isCursorAtEnd = cursorPos >= this.m_94155_().length() - 1;

            if (this.m_94155_().isEmpty() && !this.m_93696_()) {
                pGuiGraphics.m_280430_(this.f_94092_,
                        Component.m_237115_("mm.screen.widget.expression"),
                        textX, textY, textColor);
            }

            if (shouldRenderCursor) {
                if (!isCursorAtEnd) {
                    pGuiGraphics.m_285944_(RenderType.m_286086_(), cursorScreenX, textY - 1, cursorScreenX + 1, textY + 9 + 1, -3092272);
                } else pGuiGraphics.m_280488_(this.f_94092_, "_", cursorScreenX, textY, textColor);
            }

            // The selection runs from cursor to highlight position in either order and is clipped
            // to the visible width; nothing is drawn if clipping leaves no width.
            if (cursorPos != highlightPos) {
                int highlightRectX1 = Math.min(cursorScreenX, highlightScreenX);
                int highlightRectX2 = Math.max(cursorScreenX, highlightScreenX);

                highlightRectX1 = Math.max(highlightRectX1, textX);
                highlightRectX2 = Math.min(highlightRectX2, textX + innerWidth);

                if (highlightRectX2 > highlightRectX1) {
                    pGuiGraphics.m_285944_(RenderType.m_286086_(), highlightRectX1, textY - 1, highlightRectX2, textY + 9 + 1, -8355712);
                }
            }
        }
    }

    @Override
    public void m_94144_(String s) {

        if (s.isBlank()) {
            this.reset();
        } else {
            try {
                // Only whole digits take this branch, so with bounds 0 to 3, "7" is stored as 3,
                // while "7.5" or "-1" go to the compiler unclamped.
                if (s.matches("\\d+")) {

                    float value = Float.parseFloat(s);

                    if (!Float.isNaN(this.min) && value < this.min) value = this.min;
                    if (!Float.isNaN(this.max) && value > this.max) value = this.max;

                    this.value = MolangExpression.of(value);
                    this.onApply.accept(this.value);
                    super.m_94144_(s);
                } else {
                    this.value = this.compiler.compile(s);
                    this.onApply.accept(this.value);
                    super.m_94144_(s);
                }
            } catch (MolangSyntaxException | NumberFormatException e) {
                MovieMaker.LOGGER.error("Error during parsing float value from '{}' for FloatEditBox!", s, e);
                this.reset();
            }
        }
    }

    private void reset() {
        if (this.resetToZero) {
            this.value = MolangExpression.ZERO;
            // Sets the text through super, so the value stays ZERO and onApply is not told.
            super.m_94144_("");
        } else {
            // The default goes back through m_94144_, so onApply receives it as parsed from its
            // text.
            this.setExpressionValue(this.defaultValue);
        }
    }

    public Function<MolangExpression, Float> getFloatValue() {

        // Constant expressions, or ones whose text names neither math nor variable., get the
        // resolver wrapped by Util.m_143827_; others get it as is. Both forms ignore their
        // argument, read this.value when called, and return 0.0f after logging if the runtime
        // throws.
        if (this.value.isConstant() || (!this.value.toString().contains("math") && !this.value.toString().contains("variable."))) {

            return Util.m_143827_(exp -> {
                try {
                    return this.runtime.resolve(this.value);
                } catch (MolangRuntimeException e) {
                    MovieMaker.LOGGER.error("Error during computation molang expression '{}'", this.value, e);
                }
                return 0.0f;
            });
        }

        return exp -> {
            try {
                return this.runtime.resolve(this.value);
            } catch (MolangRuntimeException e) {
                MovieMaker.LOGGER.error("Error during computation molang expression '{}'", this.value, e);
            }
            return 0.0f;
        };
    }

    public MolangExpression getExpressionValue() {
        return this.value;
    }

    public void setExpressionValue(MolangExpression value) {
        // The text goes through m_94144_ first, which parses it and calls onApply; the given
        // object then replaces the parsed one as the stored value.
        this.m_94144_(value.toString());
        this.value = value;
    }

    public void setExpressionValue(float value) {
        // Float.toString always yields a dot, an exponent or a word, as in "2.0", so this text
        // never matches the digits branch and is never clamped.
        this.m_94144_(Float.toString(value));
        this.value = MolangExpression.of(value);
    }

    public void setResetToZero(boolean resetToZero) {
        this.resetToZero = resetToZero;
    }

    public void setBounds(float min, float max) {

        // Reversed bounds are swapped and equal ones widened by 0.1f; NaN arguments pass through
        // unchanged because every comparison with NaN is false.
        if (min > max) {
            float temp = min;
            min = max;
            max = temp;
        } else if (min == max) max += 0.1f;

        this.min = min;
        this.max = max;
    }

    @Override
    @Deprecated
    public final void m_94151_(Consumer<String> s) {
        // Any consumer passed in is dropped and MovieMaker.empty() is registered in its place;
        // being final, this cannot be changed by a subclass.
        super.m_94151_(MovieMaker.empty());
    }
}
