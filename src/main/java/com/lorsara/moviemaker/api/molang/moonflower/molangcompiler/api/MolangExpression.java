// Molang compiler: a compiled Molang expression, evaluated against an environment.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node.MolangConstantNode;
import org.slf4j.LoggerFactory;

@FunctionalInterface
public interface MolangExpression {

    /**
     * These are shared constant instances, and of(boolean) returns them instead of allocating new
     * nodes.
     */
    MolangExpression ZERO = new MolangConstantNode(0.0F);
    MolangExpression ONE = new MolangConstantNode(1.0F);

    // Evaluates this expression directly; use MolangEnvironment#resolve for a guarded evaluation.
    float get(MolangEnvironment environment) throws MolangRuntimeException;

    default boolean isConstant() {
        return false;
    }

    default float get(MolangEnvironment environment, String what, float fallback) {
        try {
            // This goes through environment.resolve rather than get, so a runtime's depth limit
            // and temp clearing apply. A MolangRuntimeException is logged with `what` and then
            // replaced by the fallback.
            return environment.resolve(this);
        } catch (MolangRuntimeException e) {
            LoggerFactory.getLogger(MolangExpression.class).warn("Molang {} failed for '{}': {}", what, this, e.getMessage());
            return fallback;
        }
    }

    default int get(MolangEnvironment environment, String what, int fallback) {
        // The fallback is widened to float and the result is cast back, which truncates toward
        // zero. For example, 2.9 becomes 2 and -2.9 becomes -2.
        return (int) this.get(environment, what, (float) fallback);
    }

    default float get(MolangEnvironment environment, String what) {
        return this.get(environment, what, 0.0F);
    }

    default boolean getAsBool(MolangEnvironment environment, String what, boolean fallback) {
        // Any non-zero result counts as true, including NaN, because NaN != 0 holds. A true
        // fallback stands in as 1.
        return this.get(environment, what, fallback ? 1.0F : 0.0F) != 0.0F;
    }

    static MolangExpression of(float value) {
        return new MolangConstantNode(value);
    }

    static MolangExpression of(boolean value) {
        return value ? ONE : ZERO;
    }
}
