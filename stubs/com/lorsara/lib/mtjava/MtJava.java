// Replacement for the maker's MtJava library (not the library): general helpers.
package com.lorsara.lib.mtjava;

public final class MtJava {

    private MtJava() {}

    /** A duration in seconds as "m:ss", or "h:mm:ss" from one hour. */
    public static String timestamp(long seconds) {
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%d:%02d", m, s);
    }

    /** An opaque ARGB colour from a 0xRRGGBB value. */
    public static int rgb2Argb(int rgb) { return 0xFF000000 | rgb & 0xFFFFFF; }
}
