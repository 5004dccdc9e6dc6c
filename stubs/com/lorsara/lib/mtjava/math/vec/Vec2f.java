// Replacement for the maker's MtJava library (not the library): mutable 2D float vector with the members MovieMaker calls.
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.FloatVec;
import java.util.List;

public class Vec2f extends FloatVec {

    public static final Vec2f ZERO = new Vec2f();

    public Vec2f() { super(2); }

    public Vec2f(float xy) { this(xy, xy); }

    public Vec2f(float x, float y) { super(2); set(x, y); }

    public Vec2f(FloatVec other) { super(2); copyFrom(other); }

    public Vec2f(List<Float> values) { super(2, values); }

    public float x() { return v[0]; }
    public float y() { return v[1]; }

    public Vec2f set(float x, float y) { v[0] = x; v[1] = y; return this; }

    public Vec2f set(FloatVec other) { copyFrom(other); return this; }

    /** Adds {@code o} to this vector in place and returns this. */
    public Vec2f add(Vec2f o) { return set(v[0] + o.v[0], v[1] + o.v[1]); }

    public Vec2f scale(float s) { return set(v[0] * s, v[1] * s); }

    public Vec2f copy() { return new Vec2f(this); }
}
