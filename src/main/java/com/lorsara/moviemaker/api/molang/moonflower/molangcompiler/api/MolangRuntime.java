// Molang compiler: the environment holding an emitter's or particle's Molang variables.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node.MolangConstantNode;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MolangRuntime implements MolangEnvironment {

    /**
     * Limits how many resolve calls on this runtime can be active on the stack at once. The 65th
     * nested call throws instead of recursing further.
     */
    private static final int MAX_DEPTH = 64;

    /**
     * values holds variable.* and any other non-temp keys. temps holds only temp.* keys, which are
     * wiped at the start of each outermost resolve.
     */
    private final Map<String, MolangExpression> values = new HashMap<>();
    private final Map<String, MolangExpression> temps = new HashMap<>();
    /**
     * Each runtime owns exactly one builder, so runtime() and edit() hand out the same object, and
     * its setters change this live runtime.
     */
    private final Builder builder = new Builder(this);
    @Nullable
    private MolangEnvironment parent;
    /**
     * The number of resolve calls currently in progress. The finally block in resolve restores it
     * even when evaluation fails.
     */
    private int depth;

    private MolangRuntime() {
    }

    public static Builder runtime() {
        return new MolangRuntime().builder;
    }

    public Builder edit() {
        return this.builder;
    }

    @Override
    public synchronized float resolve(MolangExpression expression) throws MolangRuntimeException {
        // The check runs before the increment, so once depth reaches 64 the call throws and temps
        // are left as they are.
        if (this.depth >= MAX_DEPTH) throw new MolangRuntimeException("Molang evaluation nested too deep (a variable refers to itself?) in '" + expression + "'");
        // Temps are cleared only when depth goes from 0 to 1. Nested resolves therefore share the
        // temps of the evaluation that started them.
        if (this.depth++ == 0) this.temps.clear();
        try {
            return expression.get(this);
        } catch (RuntimeException | StackOverflowError e) {
            throw new MolangRuntimeException("Failed to evaluate '" + expression + "'", e);
        } finally {
            this.depth--;
        }
    }

    // A name unset here is read from the parent (a particle reads its emitter's variables)
    @Override
    public synchronized @Nullable MolangExpression lookup(String key) {
        // Temp names never fall through to the parent, so each runtime keeps its own scratch
        // values.
        if (key.startsWith("temp.")) return this.temps.get(key);
        MolangExpression value = this.values.get(key);
        // The parent is asked only when this runtime has no binding, so a local binding shadows
        // the parent's binding of the same key.
        return value == null && this.parent != null ? this.parent.lookup(key) : value;
    }

    /**
     * Stores a constant node, which replaces any expression that setVariable had bound to that
     * key.
     */
    @Override
    public synchronized void assign(String key, float value) {
        (key.startsWith("temp.") ? this.temps : this.values).put(key, new MolangConstantNode(value));
    }

    /**
     * Stores the key exactly as given, without routing temp names to temps. The builder relies on
     * this, since it passes an already qualified variable key.
     */
    private synchronized void put(String key, MolangExpression value) {
        this.values.put(key, value);
    }

    public static final class Builder {

        private final MolangRuntime runtime;

        private Builder(MolangRuntime runtime) {
            this.runtime = runtime;
        }

        public Builder setVariable(String name, float value) {
            return this.setVariable(name, new MolangConstantNode(value));
        }

        // Binds variable.<name> (also read as v.<name>); an expression is evaluated on each read.
        public Builder setVariable(String name, MolangExpression value) {
            String key = name.toLowerCase(Locale.ROOT);
            // Strips either prefix after lower-casing. For example, "V.Speed" becomes "v.speed",
            // then "speed", and is stored as "variable.speed". A plain "speed" ends up under the
            // same key.
            if (key.startsWith("variable.")) key = key.substring(9);
            else if (key.startsWith("v.")) key = key.substring(2);
            this.runtime.put("variable." + key, value);
            return this;
        }

        public Builder setParent(MolangEnvironment parent) {
            this.runtime.parent = parent;
            return this;
        }

        public MolangRuntime create() {
            // Returns the same runtime the builder has been editing. Later builder calls still
            // change it.
            return this.runtime;
        }
    }
}
