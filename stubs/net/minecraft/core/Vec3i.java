// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.core;

import com.google.common.base.MoreObjects;

public class Vec3i implements Comparable<Vec3i> {
    private final int x, y, z;

    public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    public Vec3i m_7918_(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(x + dx, y + dy, z + dz); }
    public Vec3i m_7494_() { return m_5484_(Direction.UP, 1); }
    public Vec3i m_7495_() { return m_5484_(Direction.DOWN, 1); }
    public Vec3i m_121945_(Direction d) { return m_5484_(d, 1); }
    public Vec3i m_5484_(Direction d, int n) { return n == 0 ? this : new Vec3i(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n); }

    public double m_123331_(Vec3i o) {
        double dx = x - o.m_123341_(), dy = y - o.m_123342_(), dz = z - o.m_123343_();
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean equals(Object o) { return this == o || o instanceof Vec3i v && v.x == x && v.y == y && v.z == z; }
    public int hashCode() { return (y + z * 31) * 31 + x; }
    public int compareTo(Vec3i o) { return y != o.m_123342_() ? y - o.m_123342_() : z != o.m_123343_() ? z - o.m_123343_() : x - o.m_123341_(); }
    public String toString() { return MoreObjects.toStringHelper(this).add("x", x).add("y", y).add("z", z).toString(); }
}
