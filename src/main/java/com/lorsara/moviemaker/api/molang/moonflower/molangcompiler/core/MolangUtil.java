// Molang compiler: evaluates a list of expressions into a fresh vector; missing or failing components take the fallback's.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core;

import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;

import java.util.List;

/**
 * Each component is evaluated on its own, in order x, y, z, w, so one failure does not affect the
 * others. Expressions beyond the vector's size are ignored. For example, [1, 2] with a Vec3f
 * fallback of (0, 0, 5) gives (1, 2, 5).
 */
public final class MolangUtil {

    private MolangUtil() {
    }

    public static Vec2i vecFromExpression(MolangRuntime runtime, String what, Vec2i fallback, List<MolangExpression> expressions) {
        // The integer vector uses the int overloads, so each evaluated value is truncated toward
        // zero. For example, 2.7 gives 2.
        return new Vec2i(component(runtime, what, fallback.x(), expressions, 0), component(runtime, what, fallback.y(), expressions, 1));
    }

    public static Vec2f vecFromExpression(MolangRuntime runtime, String what, Vec2f fallback, List<MolangExpression> expressions) {
        return new Vec2f(component(runtime, what, fallback.x(), expressions, 0), component(runtime, what, fallback.y(), expressions, 1));
    }

    public static Vec3f vecFromExpression(MolangRuntime runtime, String what, Vec3f fallback, List<MolangExpression> expressions) {
        return new Vec3f(component(runtime, what, fallback.x(), expressions, 0), component(runtime, what, fallback.y(), expressions, 1),
                component(runtime, what, fallback.z(), expressions, 2));
    }

    public static Vec4f vecFromExpression(MolangRuntime runtime, String what, Vec4f fallback, List<MolangExpression> expressions) {
        return new Vec4f(component(runtime, what, fallback.x(), expressions, 0), component(runtime, what, fallback.y(), expressions, 1),
                component(runtime, what, fallback.z(), expressions, 2), component(runtime, what, fallback.w(), expressions, 3));
    }

    private static float component(MolangRuntime runtime, String what, float fallback, List<MolangExpression> expressions, int index) {
        // A null list is treated like an empty one, so every component takes its fallback value.
        return expressions != null && index < expressions.size() ? expressions.get(index).get(runtime, what, fallback) : fallback;
    }

    private static int component(MolangRuntime runtime, String what, int fallback, List<MolangExpression> expressions, int index) {
        // The int get widens the fallback to float and truncates the result back to int.
        return expressions != null && index < expressions.size() ? expressions.get(index).get(runtime, what, fallback) : fallback;
    }
}
