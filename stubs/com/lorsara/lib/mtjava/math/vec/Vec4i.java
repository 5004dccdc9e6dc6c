// Replacement for the maker's MtJava library (not the library): mutable 4D int vector with the members MovieMaker calls.
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.IntVec;
import java.util.List;

public class Vec4i extends IntVec {

    public static final Vec4i ZERO = new Vec4i();

    public Vec4i() { super(4); }

    public Vec4i(int x, int y, int z, int w) { super(4); set(x, y, z, w); }

    public Vec4i(List<Integer> values) { super(4, values); }

    public int x() { return v[0]; }
    public int y() { return v[1]; }
    public int z() { return v[2]; }
    public int w() { return v[3]; }

    public Vec4i setX(int x) { v[0] = x; return this; }
    public Vec4i setY(int y) { v[1] = y; return this; }
    public Vec4i setZ(int z) { v[2] = z; return this; }
    public Vec4i setW(int w) { v[3] = w; return this; }

    public Vec4i set(int x, int y, int z, int w) { v[0] = x; v[1] = y; v[2] = z; v[3] = w; return this; }

    public Vec4i set(IntVec other) { copyFrom(other); return this; }
}
