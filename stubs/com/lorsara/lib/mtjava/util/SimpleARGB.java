// Replacement for the maker's MtJava library (not the library): mutable ARGB colour, 8 bits per channel, packed in one int.
package com.lorsara.lib.mtjava.util;

public class SimpleARGB {

    public static final SimpleARGB WHITE = new SimpleARGB(0xFFFFFFFF);

    private int argb;

    /** From a packed 0xAARRGGBB int. */
    public SimpleARGB(int argb) { this.argb = argb; }

    /** From factors in [0, 1], alpha first. */
    public SimpleARGB(float alpha, float red, float green, float blue) {
        set(channel(red), channel(green), channel(blue), channel(alpha));
    }

    private static int channel(float factor) { return Math.round(Math.max(0F, Math.min(1F, factor)) * 255F); }

    public SimpleARGB set(int red, int green, int blue, int alpha) {
        this.argb = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
        return this;
    }

    public int alpha() { return argb >>> 24; }
    public int red() { return argb >> 16 & 0xFF; }
    public int green() { return argb >> 8 & 0xFF; }
    public int blue() { return argb & 0xFF; }

    public float alphaFactor() { return alpha() / 255F; }
    public float redFactor() { return red() / 255F; }
    public float greenFactor() { return green() / 255F; }
    public float blueFactor() { return blue() / 255F; }

    @Override
    public boolean equals(Object o) { return o instanceof SimpleARGB c && c.argb == argb; }

    @Override
    public int hashCode() { return argb; }

    @Override
    public String toString() { return String.format("#%08X", argb); }
}
