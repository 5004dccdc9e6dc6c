// Molang compiler: a constant number (also what constant sub-expressions fold into).
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;

public record MolangConstantNode(float value) implements MolangExpression {

    @Override
    public float get(MolangEnvironment environment) {
        return this.value;
    }

    @Override
    public boolean isConstant() {
        return true;
    }

    @Override
    public String toString() {
        float v = this.value;
        // NaN and infinities are printed as divisions so the text parses back, because the
        // tokenizer has no literal for them.
        if (Float.isNaN(v)) return "(0 / 0)";
        if (Float.isInfinite(v)) return v > 0 ? "(1 / 0)" : "(-1 / 0)";
        // Whole values below 1e7 in magnitude print without ".0": 3.0 prints as "3" and -2.0 as
        // "-2". Larger values keep Float.toString, for example "1.0E7", which the tokenizer reads
        // back through its exponent rule.
        if (v == (int) v && Math.abs(v) < 1.0E7F) return Integer.toString((int) v);
        return Float.toString(v);
    }
}
