// Replacement for the maker's MtJava library (not the library): maths helpers.
package com.lorsara.lib.mtjava.math;


public final class MtMath {

    private MtMath() {}

    /** Truncates to an even value (a 16-bit sample boundary), toward zero. */
    public static int trunc(int value) { return value - value % 2; }

    public static short clamp(short value, short min, short max) { return value < min ? min : value > max ? max : value; }

    /** {@code base} raised to an integer power. */
    public static float pow(float base, int exponent) { return (float) Math.pow(base, exponent); }

    public static float acos(float value) { return (float) Math.acos(value); }
}
