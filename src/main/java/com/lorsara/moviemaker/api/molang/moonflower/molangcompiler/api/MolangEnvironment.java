// Molang compiler: what an expression is evaluated against (variables, temps, queries).
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;
import org.jetbrains.annotations.Nullable;
import org.slf4j.LoggerFactory;

public interface MolangEnvironment {

    /**
     * Throws on failure. Callers wanting a value regardless use safeResolve or MolangExpression's
     * fallback overloads.
     */
    float resolve(MolangExpression expression) throws MolangRuntimeException;

    /**
     * Logs at warn level and yields 0 instead of propagating.
     */
    default float safeResolve(MolangExpression expression) {
        try {
            return this.resolve(expression);
        } catch (MolangRuntimeException e) {
            LoggerFactory.getLogger(MolangEnvironment.class).warn("Molang evaluation of '{}' failed: {}", expression, e.getMessage());
            return 0.0F;
        }
    }

    // The value bound to a qualified name ("variable.x", "temp.x", "query.x", "context.x"), or null when unset.
    @Nullable MolangExpression lookup(String key);

    // Binds a qualified, writable name ("variable.x" or "temp.x") to a value.
    void assign(String key, float value);
}
