// Replacement for the maker's MtJava library (not the library): mutable 2D int vector with the members MovieMaker calls.
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.IntVec;
import java.util.List;

public class Vec2i extends IntVec {

    public static final Vec2i ZERO = new Vec2i();

    public Vec2i() { super(2); }

    public Vec2i(int xy) { this(xy, xy); }

    public Vec2i(int x, int y) { super(2); set(x, y); }

    public Vec2i(List<Integer> values) { super(2, values); }

    public int x() { return v[0]; }
    public int y() { return v[1]; }

    public Vec2i set(int x, int y) { v[0] = x; v[1] = y; return this; }

    public Vec2i set(IntVec other) { copyFrom(other); return this; }
}
