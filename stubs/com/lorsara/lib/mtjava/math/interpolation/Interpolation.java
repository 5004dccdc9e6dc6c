// Replacement for the maker's MtJava library (not the library): an easing between two values.
package com.lorsara.lib.mtjava.math.interpolation;

import com.mojang.serialization.Codec;

public interface Interpolation {

    String name();

    /** The value between {@code from} (t = 0) and {@code to} (t = 1). */
    float interpolate(float from, float to, float t);

    /** Through four control points: the curve between {@code p1} (t = 0) and {@code p2} (t = 1); by default ignores p0 and p3. */
    default float interpolate(float p0, float p1, float p2, float p3, float t) { return interpolate(p1, p2, t); }

    /** Codec of any registered interpolation (stored by name). */
    default Codec<Interpolation> codec() { return Interpolations.CODEC; }
}
