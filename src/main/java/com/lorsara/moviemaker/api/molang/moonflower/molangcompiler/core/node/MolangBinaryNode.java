// Molang compiler: arithmetic, comparison and short-circuit logic between two operands.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;

/**
 * Truth means non-zero. Logic and comparison operators yield exactly 1 or 0.
 */
public record MolangBinaryNode(Op op, MolangExpression left, MolangExpression right) implements MolangExpression {

    @Override
    public float get(MolangEnvironment environment) throws MolangRuntimeException {
        float a = this.left.get(environment);
        switch (this.op) {
            // AND and OR skip the right operand when the left decides the result. For example, in
            // "0 && (v.b = 1)" the assignment never runs.
            case AND: return a != 0.0F && this.right.get(environment) != 0.0F ? 1.0F : 0.0F;
            case OR: return a != 0.0F || this.right.get(environment) != 0.0F ? 1.0F : 0.0F;
            default: break;
        }
        // All other operators evaluate both operands, left first.
        float b = this.right.get(environment);
        return switch (this.op) {
            case ADD -> a + b;
            case SUB -> a - b;
            case MUL -> a * b;
            // Float division never throws: 1 / 0 gives Infinity and 0 / 0 gives NaN.
            case DIV -> a / b;
            // Comparisons are exact float tests. NaN == NaN yields 0 and NaN != NaN yields 1.
            case EQ -> a == b ? 1.0F : 0.0F;
            case NE -> a != b ? 1.0F : 0.0F;
            case LT -> a < b ? 1.0F : 0.0F;
            case LE -> a <= b ? 1.0F : 0.0F;
            case GT -> a > b ? 1.0F : 0.0F;
            case GE -> a >= b ? 1.0F : 0.0F;
            // Cannot be reached, because AND and OR have already returned above.
            default -> throw new IllegalStateException();
        };
    }

    @Override
    public boolean isConstant() {
        // AND and OR fold only when both sides are constant, even when the left side alone would
        // decide the result.
        return this.left.isConstant() && this.right.isConstant();
    }

    @Override
    public String toString() {
        return "(" + this.left + " " + this.op.symbol + " " + this.right + ")";
    }

    public enum Op {
        ADD("+"), SUB("-"), MUL("*"), DIV("/"), EQ("=="), NE("!="), LT("<"), LE("<="), GT(">"), GE(">="), AND("&&"), OR("||");

        /**
         * The parser matches tokens against this text, and toString prints it.
         */
        public final String symbol;

        Op(String symbol) {
            this.symbol = symbol;
        }
    }
}
