// Replacement for the maker's MtJava library (not the library): mutable 3D float vector with the members MovieMaker calls.
package com.lorsara.lib.mtjava.math.vec;

import com.lorsara.lib.mtjava.math.vec.base.FloatVec;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Vec3f extends FloatVec {

    public static final Vec3f ZERO = new Vec3f();
    public static final Vec3f ONE = new Vec3f(1);

    public Vec3f() { super(3); }

    public Vec3f(float xyz) { this(xyz, xyz, xyz); }

    public Vec3f(float x, float y, float z) { super(3); set(x, y, z); }

    public Vec3f(FloatVec other) { super(3); copyFrom(other); }

    public Vec3f(List<Float> values) { super(3, values); }

    public Vec3f(Vec3 vec) { this((float) vec.m_7096_(), (float) vec.m_7098_(), (float) vec.m_7094_()); }

    public float x() { return v[0]; }
    public float y() { return v[1]; }
    public float z() { return v[2]; }

    public Vec3f setX(float x) { v[0] = x; return this; }
    public Vec3f setY(float y) { v[1] = y; return this; }
    public Vec3f setZ(float z) { v[2] = z; return this; }

    public Vec3f set(float x, float y, float z) { v[0] = x; v[1] = y; v[2] = z; return this; }

    public Vec3f set(FloatVec other) { copyFrom(other); return this; }

    /** Adds {@code o} to this vector in place and returns this. */
    public Vec3f add(Vec3f o) { return set(v[0] + o.v[0], v[1] + o.v[1], v[2] + o.v[2]); }

    public Vec3f sub(Vec3f o) { return set(v[0] - o.v[0], v[1] - o.v[1], v[2] - o.v[2]); }

    /** Multiplies component by component in place and returns this. */
    public Vec3f mul(Vec3f o) { return set(v[0] * o.v[0], v[1] * o.v[1], v[2] * o.v[2]); }

    public Vec3f scale(float s) { return set(v[0] * s, v[1] * s, v[2] * s); }

    public float dot(Vec3f o) { return v[0] * o.v[0] + v[1] * o.v[1] + v[2] * o.v[2]; }

    /** New vector: this x o (this one is left unchanged). */
    public Vec3f cross(Vec3f o) {
        return new Vec3f(v[1] * o.v[2] - v[2] * o.v[1], v[2] * o.v[0] - v[0] * o.v[2], v[0] * o.v[1] - v[1] * o.v[0]);
    }

    /** New unit vector perpendicular to this one. */
    public Vec3f orthogonal() {
        Vec3f axis = Math.abs(v[0]) <= Math.abs(v[1]) && Math.abs(v[0]) <= Math.abs(v[2]) ? new Vec3f(1, 0, 0)
                : Math.abs(v[1]) <= Math.abs(v[2]) ? new Vec3f(0, 1, 0) : new Vec3f(0, 0, 1);
        return (Vec3f) cross(axis).normalize();
    }

    /** The block holding this point. */
    public BlockPos blockPos() { return new BlockPos((int) Math.floor(v[0]), (int) Math.floor(v[1]), (int) Math.floor(v[2])); }

    public Vec3 minecraft() { return new Vec3(v[0], v[1], v[2]); }

    public Vec3f copy() { return new Vec3f(this); }
}
