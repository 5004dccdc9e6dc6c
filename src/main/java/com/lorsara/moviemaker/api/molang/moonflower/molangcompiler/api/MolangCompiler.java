// Molang compiler: compiles Molang source into evaluable expressions.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangSyntaxException;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangParser;
import org.slf4j.LoggerFactory;

public final class MolangCompiler {

    /**
     * When true, the parser folds constant sub-expressions into single constant nodes while it
     * builds the tree.
     */
    private final boolean optimise;

    private MolangCompiler(boolean optimise) {
        this.optimise = optimise;
    }

    // Flag 1 folds constant sub-expressions; the class loader is unused (expressions are interpreted).
    public static MolangCompiler create(int flags, ClassLoader classLoader) {
        // Only bit 0 of flags is read. For example, flags 3 turns folding on and flags 2 leaves it
        // off.
        return new MolangCompiler((flags & 1) != 0);
    }

    public MolangExpression compile(String source) throws MolangSyntaxException {
        // A new parser is built for each call because the parser keeps its token list and cursor
        // as instance state.
        return new MolangParser(source, this.optimise).parse();
    }

    public MolangExpression safeCompile(String source) {
        try {
            return this.compile(source);
        } catch (MolangSyntaxException e) {
            LoggerFactory.getLogger(MolangCompiler.class).error("Invalid Molang expression: {}", e.getMessage());
            // A source that fails to parse compiles to the shared ZERO constant, so it evaluates
            // to 0 instead of failing at the call site.
            return MolangExpression.ZERO;
        }
    }
}
