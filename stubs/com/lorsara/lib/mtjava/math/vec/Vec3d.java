// Replacement for the maker's MtJava library (not the library): 3D double vector with the members MovieMaker calls.
package com.lorsara.lib.mtjava.math.vec;

public class Vec3d {

    private double x, y, z;

    public Vec3d(double x, double y, double z) { set(x, y, z); }

    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }

    public Vec3d set(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }

    @Override
    public boolean equals(Object o) { return o instanceof Vec3d d && d.x == x && d.y == y && d.z == z; }

    @Override
    public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }

    @Override
    public String toString() { return "Vec3d(" + x + ", " + y + ", " + z + ")"; }
}
