// Molang compiler: reads a qualified name (variable./temp./query./context.); unset names read as 0.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;

/**
 * Reads the value stored under `key` in the environment each time it is evaluated.
 */
public record MolangVariableNode(String key) implements MolangExpression {

    @Override
    public float get(MolangEnvironment environment) throws MolangRuntimeException {
        MolangExpression value = environment.lookup(this.key);
        // A key the environment has no entry for reads as 0 rather than failing.
        if (value == null) return 0.0F;
        // A stored constant gives its value directly; any other stored expression is handed back
        // to the environment to resolve.
        return value instanceof MolangConstantNode constant ? constant.value() : environment.resolve(value);
    }

    @Override
    public String toString() {
        return this.key;
    }
}
