// Molang compiler: unary minus or logical not.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;

/**
 * Applies one prefix operator to the value of a single sub-expression: `not` picks logical
 * negation, otherwise arithmetic negation.
 */
public record MolangUnaryNode(boolean not, MolangExpression operand) implements MolangExpression {

    @Override
    public float get(MolangEnvironment environment) throws MolangRuntimeException {
        float v = this.operand.get(environment);
        // Logical not turns exactly 0 into 1 and every other value into 0, so !3 gives 0 and !0
        // gives 1. Minus just flips the sign, so an operand of 2.5 gives -2.5.
        return this.not ? (v == 0.0F ? 1.0F : 0.0F) : -v;
    }

    @Override
    public boolean isConstant() {
        // The node adds no state of its own, so it is constant exactly when its operand is, and
        // can then be folded like its operand.
        return this.operand.isConstant();
    }

    @Override
    public String toString() {
        // A constant operand is wrapped in parentheses, so a constant that prints with its own
        // minus sign does not read as two signs in a row.
        return (this.not ? "!" : "-") + (this.operand instanceof MolangConstantNode ? "(" + this.operand + ")" : this.operand.toString());
    }
}
