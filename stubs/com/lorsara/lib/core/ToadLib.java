// Replacement for ToadLib (not the library): the library's global switches.
package com.lorsara.lib.core;

public final class ToadLib {
    private static final boolean DEBUG = Boolean.getBoolean("toadlib.debug");

    private ToadLib() {}

    /** Whether extra debug logging is wanted (system property toadlib.debug). */
    public static boolean printDebug() { return DEBUG; }
}
