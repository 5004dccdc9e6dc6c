// Molang compiler: 'c ? a : b', 'c ? a' (0 when false) and 'c ?: b' (c when non-zero).
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;
import org.jetbrains.annotations.Nullable;

/**
 * A null then marks the "c ?: b" form, and a null otherwise marks a missing else-branch.
 */
public record MolangTernaryNode(MolangExpression condition, @Nullable MolangExpression then, @Nullable MolangExpression otherwise) implements MolangExpression {

    @Override
    public float get(MolangEnvironment environment) throws MolangRuntimeException {
        float c = this.condition.get(environment);
        // The condition is evaluated once, and only the chosen branch runs. "v.a ?: 5" gives 3
        // when v.a is 3, and 5 when v.a is 0.
        if (c != 0.0F) return this.then == null ? c : this.then.get(environment);
        // With no else-branch, a false condition yields 0.
        return this.otherwise == null ? 0.0F : this.otherwise.get(environment);
    }

    @Override
    public boolean isConstant() {
        // A missing branch counts as constant, and every present part must be constant, including
        // the branch that would not be taken.
        return this.condition.isConstant() && (this.then == null || this.then.isConstant()) && (this.otherwise == null || this.otherwise.isConstant());
    }

    @Override
    public String toString() {
        // An absent then-branch prints back as the "?:" form.
        if (this.then == null) return "(" + this.condition + " ?: " + this.otherwise + ")";
        return "(" + this.condition + " ? " + this.then + (this.otherwise == null ? ")" : " : " + this.otherwise + ")");
    }
}
