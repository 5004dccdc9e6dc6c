// Molang compiler: 'a ?? b', b when a is a name with no value set.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;

public record MolangCoalesceNode(MolangExpression value, MolangExpression fallback) implements MolangExpression {

    @Override
    public float get(MolangEnvironment environment) throws MolangRuntimeException {
        // The fallback is used only when the left side is a bare name with no binding. A name
        // bound to 0 still yields 0, and "v.a + 0 ?? 1" never uses the fallback.
        if (this.value instanceof MolangVariableNode variable && environment.lookup(variable.key()) == null) return this.fallback.get(environment);
        return this.value.get(environment);
    }

    @Override
    public boolean isConstant() {
        // Only the left side counts here. A constant left side is never a variable node, so
        // folding always yields the left value.
        return this.value.isConstant();
    }

    @Override
    public String toString() {
        return "(" + this.value + " ?? " + this.fallback + ")";
    }
}
