// Molang compiler: a 'math.*' call; angles are in degrees, as in Bedrock Molang.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception.MolangRuntimeException;

import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The parser guarantees that the number of arguments equals the function's arity.
 */
public record MolangFunctionNode(Function function, MolangExpression[] arguments) implements MolangExpression {

    @Override
    public float get(MolangEnvironment environment) throws MolangRuntimeException {
        float[] a = new float[this.arguments.length];
        // Every argument is evaluated left to right before the body runs, with no
        // short-circuiting.
        for (int i = 0; i < a.length; i++) a[i] = this.arguments[i].get(environment);
        return this.function.body.apply(a);
    }

    @Override
    public boolean isConstant() {
        // Random-based entries are never constant, so folding never freezes a single random draw
        // into the tree.
        if (!this.function.pure) return false;
        for (MolangExpression argument : this.arguments) if (!argument.isConstant()) return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("math.").append(this.function.id).append('(');
        for (int i = 0; i < this.arguments.length; i++) sb.append(i > 0 ? ", " : "").append(this.arguments[i]);
        return sb.append(')').toString();
    }

    /**
     * Converts degree inputs for sin and cos. deg converts the results of the inverse trig
     * functions, so math.asin(1) gives 90.
     */
    private static float rad(float degrees) {
        return (float) Math.toRadians(degrees);
    }

    private static float deg(double radians) {
        return (float) Math.toDegrees(radians);
    }

    /**
     * Maps an angle into [-180, 180). Java's % keeps the dividend's sign: 270 gives -90, -190
     * gives 170, and 180 gives -180.
     */
    private static float wrap(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    private static float random(float low, float high) {
        // nextFloat is in [0, 1), so the result lies between low and high, including low. Swapped
        // bounds still stay between the two values.
        return low + ThreadLocalRandom.current().nextFloat() * (high - low);
    }

    private static int randomInt(float low, float high) {
        // The bounds are rounded and ordered, and both are inclusive. random_integer(1, 3) and
        // random_integer(3, 1) each give 1, 2 or 3.
        int lo = Math.round(Math.min(low, high)), hi = Math.round(Math.max(low, high));
        return lo + ThreadLocalRandom.current().nextInt(hi - lo + 1);
    }

    public enum Function {
        ABS(1, true, a -> Math.abs(a[0])),
        ACOS(1, true, a -> deg(Math.acos(a[0]))),
        ASIN(1, true, a -> deg(Math.asin(a[0]))),
        ATAN(1, true, a -> deg(Math.atan(a[0]))),
        ATAN2(2, true, a -> deg(Math.atan2(a[0], a[1]))),
        CEIL(1, true, a -> (float) Math.ceil(a[0])),
        /**
         * Arguments are (value, min, max). For example, math.clamp(5, 0, 2) gives max(0, min(2,
         * 5)) = 2.
         */
        CLAMP(3, true, a -> Math.max(a[1], Math.min(a[2], a[0]))),
        COS(1, true, a -> (float) Math.cos(rad(a[0]))),
        DIE_ROLL(3, false, a -> {
            float sum = 0.0F;
            // The roll count is truncated to an int, and a count of zero or less sums to 0.
            // die_roll(2, 1, 6) adds two floats, each in [1, 6).
            for (int i = 0; i < (int) a[0]; i++) sum += random(a[1], a[2]);
            return sum;
        }),
        DIE_ROLL_INTEGER(3, false, a -> {
            float sum = 0.0F;
            // Each roll is an inclusive integer draw, so die_roll_integer(2, 1, 6) gives a whole
            // number from 2 to 12.
            for (int i = 0; i < (int) a[0]; i++) sum += randomInt(a[1], a[2]);
            return sum;
        }),
        EXP(1, true, a -> (float) Math.exp(a[0])),
        FLOOR(1, true, a -> (float) Math.floor(a[0])),
        /**
         * Computes 3t² - 2t³. For example, 0.5 gives 0.5 and 1 gives 1.
         */
        HERMITE_BLEND(1, true, a -> a[0] * a[0] * (3.0F - 2.0F * a[0])),
        LERP(3, true, a -> a[0] + (a[1] - a[0]) * a[2]),
        /**
         * Takes the shorter way around: from 350 to 10 at t = 0.5, wrap(-340) = 20, giving 350 +
         * 10 = 360. The result itself is not wrapped.
         */
        LERPROTATE(3, true, a -> a[0] + wrap(a[1] - a[0]) * a[2]),
        LN(1, true, a -> (float) Math.log(a[0])),
        MAX(2, true, a -> Math.max(a[0], a[1])),
        MIN(2, true, a -> Math.min(a[0], a[1])),
        MIN_ANGLE(1, true, a -> wrap(a[0])),
        /**
         * Takes the dividend's sign, so mod(-5, 3) gives -2.
         */
        MOD(2, true, a -> a[0] % a[1]),
        POW(2, true, a -> (float) Math.pow(a[0], a[1])),
        RANDOM(2, false, a -> random(a[0], a[1])),
        RANDOM_INTEGER(2, false, a -> randomInt(a[0], a[1])),
        /**
         * Math.round on a float rounds halves up, so -2.5 gives -2 and 2.5 gives 3.
         */
        ROUND(1, true, a -> Math.round(a[0])),
        SIN(1, true, a -> (float) Math.sin(rad(a[0]))),
        SQRT(1, true, a -> (float) Math.sqrt(a[0])),
        /**
         * Truncates toward zero through a long cast, so -2.7 gives -2.
         */
        TRUNC(1, true, a -> (float) (long) a[0]);

        /**
         * The id is the constant's name in lower case, for example DIE_ROLL_INTEGER becomes
         * "die_roll_integer". This is the text the parser matches after "math.".
         */
        public final String id = this.name().toLowerCase(Locale.ROOT);
        public final int arity;
        /**
         * False only for the random and die-roll entries, which makes isConstant report false for
         * them.
         */
        private final boolean pure;
        private final Body body;

        Function(int arity, boolean pure, Body body) {
            this.arity = arity;
            this.pure = pure;
            this.body = body;
        }
    }

    private interface Body {
        float apply(float[] a);
    }
}
