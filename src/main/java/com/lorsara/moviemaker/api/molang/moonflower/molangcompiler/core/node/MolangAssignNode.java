// Molang compiler: 'variable.x = value' / 'temp.x = value'; yields the assigned value.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;

/**
 * The parser only builds this node with keys under variable. or temp. The node is never constant,
 * so folding never removes an assignment.
 */
public record MolangAssignNode(String key, MolangExpression value) implements MolangExpression {

    @Override
    public float get(MolangEnvironment environment) throws MolangRuntimeException {
        // The value is evaluated before storing, so "v.a = v.a + 1" reads the old value of v.a.
        float v = this.value.get(environment);
        environment.assign(this.key, v);
        // Returning the value lets assignments chain and nest inside larger expressions.
        return v;
    }

    @Override
    public String toString() {
        return "(" + this.key + " = " + this.value + ")";
    }
}
