// Replacement for the maker's MtJava library (not the library): mutable 4D float vector with the members MovieMaker calls.
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.FloatVec;
import java.util.List;

public class Vec4f extends FloatVec {

    public static final Vec4f ZERO = new Vec4f();

    public Vec4f() { super(4); }

    public Vec4f(float xyzw) { this(xyzw, xyzw, xyzw, xyzw); }

    public Vec4f(float x, float y, float z, float w) { super(4); set(x, y, z, w); }

    public Vec4f(FloatVec other) { super(4); copyFrom(other); }

    public Vec4f(List<Float> values) { super(4, values); }

    public float x() { return v[0]; }
    public float y() { return v[1]; }
    public float z() { return v[2]; }
    public float w() { return v[3]; }

    public Vec4f setX(float x) { v[0] = x; return this; }
    public Vec4f setY(float y) { v[1] = y; return this; }
    public Vec4f setZ(float z) { v[2] = z; return this; }
    public Vec4f setW(float w) { v[3] = w; return this; }

    public Vec4f set(float x, float y, float z, float w) { v[0] = x; v[1] = y; v[2] = z; v[3] = w; return this; }

    public Vec4f set(FloatVec other) { copyFrom(other); return this; }

    public Vec4f scale(float s) { return set(v[0] * s, v[1] * s, v[2] * s, v[3] * s); }

    public Vec4f copy() { return new Vec4f(this); }
}
