// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class Mth {
    private static final float[] SIN = new float[65536];

    static {
        for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0D / 65536.0D);
    }

    public static float m_14031_(float f) { return SIN[(int) (f * 10430.378F) & 65535]; }
    public static float m_14089_(float f) { return SIN[(int) (f * 10430.378F + 16384.0F) & 65535]; }
    public static float m_14116_(float f) { return (float) Math.sqrt(f); }
    public static int m_14107_(double d) { int i = (int) d; return d < i ? i - 1 : i; }
    public static int m_14143_(float f) { int i = (int) f; return f < i ? i - 1 : i; }
    public static int m_14167_(float f) { int i = (int) f; return f > i ? i + 1 : i; }
    public static float m_14154_(float f) { return Math.abs(f); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static int m_14100_(int x, int y) { return Math.floorMod(x, y); }
    /**
     * Exact Math.atan2 here, while the game's Mth.atan2 uses a lookup-table approximation, so
     * angles can differ slightly.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    public static int m_269140_(float t, int a, int b) { return a + m_14143_(t * (b - a)); }
    public static float m_14207_(float f) { return f * f; }
    public static int m_216287_(RandomSource random, int min, int max) { return random.m_188503_(max - min + 1) + min; }

    public static UUID m_14002_() {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        return new UUID(r.nextLong() & -61441L | 16384L, r.nextLong() & 4611686018427387903L | Long.MIN_VALUE);
    }
}
