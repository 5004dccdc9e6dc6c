// Replacement for the maker's MtJava library (not the library): mutable 3D int vector with the members MovieMaker calls.
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.IntVec;
import java.util.List;

public class Vec3i extends IntVec {

    public static final Vec3i ZERO = new Vec3i();

    public Vec3i() { super(3); }

    public Vec3i(List<Integer> values) { super(3, values); }

    public int x() { return v[0]; }
    public int y() { return v[1]; }
    public int z() { return v[2]; }

    public Vec3i set(int x, int y, int z) { v[0] = x; v[1] = y; v[2] = z; return this; }

    public Vec3i set(IntVec other) { copyFrom(other); return this; }
}
