// Molang compiler: 'a; b; return c;' runs the statements in order; yields the returned value, else 0.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;

import java.util.List;

/**
 * A returnIndex of -1 means no statement was marked with return.
 */
public record MolangProgramNode(List<MolangExpression> statements, int returnIndex) implements MolangExpression {

    @Override
    public float get(MolangEnvironment environment) throws MolangRuntimeException {
        for (int i = 0; i < this.statements.size(); i++) {
            float v = this.statements.get(i).get(environment);
            // Evaluation stops at the returned statement. In "v.a = 1; return v.a; v.b = 2", v.b
            // is never set.
            if (i == this.returnIndex) return v;
        }
        // Without a return, every statement still runs for its effects and the program yields 0.
        return 0.0F;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.statements.size(); i++) {
            if (i > 0) sb.append(' ');
            // The return marker and the trailing ';' are written back, so the text parses back
            // into the same statement list and return index.
            sb.append(i == this.returnIndex ? "return " : "").append(this.statements.get(i)).append(';');
        }
        return sb.toString();
    }
}
