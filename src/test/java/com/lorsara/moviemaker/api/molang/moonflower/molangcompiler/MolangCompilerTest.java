// Tests of MovieMaker's Molang compiler: the rules the particle system and the particle morph rely on.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler;

import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangCompiler;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangSyntaxException;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node.MolangConstantNode;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Compiles Molang source with two compilers that share one class loader, one built with flag 1 and
 * one with flag 0, and resolves the results in fresh runtimes. The tests cover grouping and
 * precedence, short and chained ternaries, and variables set from Java or assigned inside a
 * script. They also cover constant folding, printing a compiled expression and compiling the text
 * again, syntax errors, the ZERO that safeCompile falls back to, and the per-component defaults of
 * vecFromExpression.
 */
class MolangCompilerTest {

    /**
     * With flag 1, constant sub-expressions are folded at compile time, as
     * constantFoldingUnderOptimiseFlag shows. With flag 0, the tree is kept as written.
     */
    private static final MolangCompiler OPTIMISING = MolangCompiler.create(1, MolangCompilerTest.class.getClassLoader());
    private static final MolangCompiler PLAIN = MolangCompiler.create(0, MolangCompilerTest.class.getClassLoader());

    /**
     * Uses the non-folding compiler, so evaluation walks every node, and the runtime may already
     * carry variables set by the caller.
     */
    private static float eval(String source, MolangRuntime runtime) throws Exception {
        return runtime.resolve(PLAIN.compile(source));
    }

    /**
     * Each call gets a new runtime, so no variable carries over from one assertion to the next.
     */
    private static float eval(String source) throws Exception {
        return eval(source, MolangRuntime.runtime().create());
    }

    @Test
    void precedenceAndTernaries() throws Exception {
        assertEquals(7, eval("1 + 2 * 3"));
        assertEquals(9, eval("(1 + 2) * 3"));
        assertEquals(-1, eval("2 - 3"));
        // Subtraction and division group from the left: 10 - 4 - 5 is (10 - 4) - 5 = 1, not 10 -
        // (4 - 5) = 11.
        assertEquals(1, eval("10 - 4 - 5"));
        assertEquals(2, eval("8 / 2 / 2"));
        assertEquals(-6, eval("-2 * 3"));
        assertEquals(1, eval("1 < 2 && 2 <= 2 || 0"));
        assertEquals(0, eval("!(3 > 2) || 1 == 2"));
        assertEquals(1, eval("1 + 1 == 2"));
        // Chained ternaries nest to the right: the condition 0 is false, so 1 ? 20 : 30 is taken,
        // and it gives 20.
        assertEquals(20, eval("0 ? 10 : 1 ? 20 : 30"));
        // A ternary with no else part yields 0 when its condition fails, as the next line shows.
        // The ?: form returns its right side when the left side is 0.
        assertEquals(5, eval("2 > 1 ? 5"));
        assertEquals(0, eval("2 < 1 ? 5"));
        assertEquals(4, eval("0 ?: 4"));
        // math.sin works in degrees here: sin(90°) is 1, while sin of 90 radians would be about
        // 0.894 and would fail the 1e-6 tolerance.
        assertEquals(1, eval("math.sin(90)"), 1e-6);
        // clamp(7, 0, 3) = 3, floor(-0.5) = -1 and abs(-1) = 1, so the sum is 3.
        assertEquals(3, eval("math.clamp(7, 0, 3) + math.floor(-0.5) + math.abs(-1)"));
        assertEquals(5, eval("math.lerp(0, 10, 0.5)"));
        // The range is half-open: 2 can come out, but 4 cannot.
        float r = eval("math.random(2, 4)");
        assertTrue(r >= 2 && r < 4);
    }

    @Test
    void variablesThroughSetVariable() throws Exception {
        MolangRuntime runtime = MolangRuntime.runtime().create();
        // setVariable returns the editor, so calls chain. A value can be a plain float or an
        // expression that is evaluated when the variable is read.
        runtime.edit().setVariable("emitter_age", 1.5F).setVariable("particle_random_1", 0.25F);
        runtime.edit().setVariable("emitter_lifetime", (MolangExpression) env -> 4.0F);
        assertEquals(1.5F, eval("variable.emitter_age", runtime));
        // Lookup ignores case and accepts the short v. prefix for variable.
        assertEquals(0.25F, eval("V.Particle_Random_1", runtime));
        assertEquals(2.5F, eval("v.emitter_lifetime - v.emitter_age", runtime));
        // Unknown variables, queries and c. names all resolve to 0 instead of failing.
        assertEquals(0, eval("v.unknown + query.anything + c.other", runtime));
        // ?? takes its right side when the left names a missing variable; a variable that is set
        // wins instead, as the next line shows.
        assertEquals(7, eval("v.missing ?? 7", runtime));
        assertEquals(1.5F, eval("v.emitter_age ?? 7", runtime));
        // Assignments to v. stay in the runtime after the script ends, but t. ones do not, so the
        // following lines read 6 from variable.size and 0 from temp.a.
        assertEquals(6, eval("t.a = 2; v.size = t.a * 3; return v.size;", runtime));
        assertEquals(6, eval("variable.size", runtime));
        assertEquals(0, eval("temp.a", runtime));
        // A script of statements with no return gives 0, even though it assigns a value.
        assertEquals(0, eval("v.x = 1;", runtime));
        MolangExpression expression = OPTIMISING.compile("v.emitter_age * 2 > 2 ? 1 : 0");
        // Here the expression resolves: 1.5 * 2 > 2 gives 1, so the default 9 passed to get is not
        // used, and 1 + 2 = 3.
        assertTrue(expression.getAsBool(runtime, "test", false));
        assertEquals(3, expression.get(runtime, "test", 9) + 2);
    }

    @Test
    void constantFoldingUnderOptimiseFlag() throws Exception {
        MolangExpression folded = OPTIMISING.compile("math.pow(2, 3) + 2 * (1 + 1)");
        // math.pow(2, 3) + 2 * (1 + 1) = 8 + 4 = 12, folded into a single constant node.
        assertInstanceOf(MolangConstantNode.class, folded);
        assertEquals(12, ((MolangConstantNode) folded).value());
        assertFalse(PLAIN.compile("2 * (1 + 1)") instanceof MolangConstantNode);
        // Without folding the tree is kept as a tree, yet it still reports itself as constant.
        assertTrue(PLAIN.compile("2 * (1 + 1)").isConstant());
        // A call to math.random is not treated as constant, even with folding on.
        assertFalse(OPTIMISING.compile("math.random(0, 1)").isConstant());
        assertFalse(OPTIMISING.compile("v.x * (2 + 3)").isConstant());
        MolangExpression partial = OPTIMISING.compile("v.x * (2 + 3)");
        // Only the constant part folds, so (2 + 3) becomes 5, and v.x prints in its long form,
        // variable.x.
        assertEquals("(variable.x * 5)", partial.toString());
        MolangRuntime runtime = MolangRuntime.runtime().create();
        runtime.edit().setVariable("x", 2);
        // Each source is printed and the text compiled again. With x = 2, the copy must give the
        // same value and print the same text, so toString works as a stable source form.
        for (String source : new String[]{"-v.x + 0.3 * (v.x >= 1 ? -1.5E-6 : 2)", "t.a = v.x; return math.max(t.a, 1) ?? 2;", "!v.x || v.x ? 1"}) {
            MolangExpression compiled = PLAIN.compile(source);
            assertEquals(runtime.resolve(compiled), runtime.resolve(PLAIN.compile(compiled.toString())), source);
            assertEquals(compiled.toString(), PLAIN.compile(compiled.toString()).toString());
        }
    }

    @Test
    void syntaxErrorCarriesTheSource() {
        // The exception message must quote the whole source text.
        MolangSyntaxException e = assertThrows(MolangSyntaxException.class, () -> OPTIMISING.compile("1 + * v.x"));
        assertTrue(e.getMessage().contains("1 + * v.x"), e.getMessage());
        // A wrong argument count, an unclosed parenthesis and an assignment to a query are all
        // rejected at compile time.
        assertThrows(MolangSyntaxException.class, () -> OPTIMISING.compile("math.sin(1, 2)"));
        assertThrows(MolangSyntaxException.class, () -> OPTIMISING.compile("(1 + 2"));
        assertThrows(MolangSyntaxException.class, () -> OPTIMISING.compile("query.x = 1"));
    }

    @Test
    void safeCompileOnBadInput() {
        // Source that is broken or empty gives back the shared ZERO instance instead of throwing.
        assertSame(MolangExpression.ZERO, OPTIMISING.safeCompile("1 +"));
        assertSame(MolangExpression.ZERO, OPTIMISING.safeCompile(""));
        assertEquals(3, MolangRuntime.runtime().create().safeResolve(OPTIMISING.safeCompile("1 + 2")));
    }

    @Test
    void vecFromExpressionFallsBackPerComponent() {
        MolangRuntime runtime = MolangRuntime.runtime().create();
        Vec3f fallback = new Vec3f(7, 8, 9);
        // There are two expressions for three components, so x and y come from them (1, and 1 + 1
        // = 2) and z keeps the fallback's 9.
        Vec3f v = MolangUtil.vecFromExpression(runtime, "test", fallback, List.of(MolangExpression.of(1), OPTIMISING.safeCompile("1 + 1")));
        assertEquals(List.of(1f, 2f, 9f), List.of(v.x(), v.y(), v.z()));
        // With no expressions at all, the result is a new vector rather than the fallback object
        // itself.
        assertNotSame(fallback, MolangUtil.vecFromExpression(runtime, "test", fallback, List.of()));
        Vec4f color = MolangUtil.vecFromExpression(runtime, "test", new Vec4f(1), List.of(MolangExpression.ZERO));
        assertEquals(List.of(0f, 1f, 1f, 1f), List.of(color.x(), color.y(), color.z(), color.w()));
        // For an integer vector, 3.7 comes out as 3, and y keeps 16. The single-value constructors
        // fill every component, which is why the Vec4f above reads 0, 1, 1, 1 once x takes ZERO.
        Vec2i uv = MolangUtil.vecFromExpression(runtime, "test", new Vec2i(16), List.of(MolangExpression.of(3.7F)));
        assertEquals(List.of(3, 16), List.of(uv.x(), uv.y()));
    }
}
