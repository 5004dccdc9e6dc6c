// Replacement for the maker's MtJava library (not the library): ready-made BiPredicates.
package com.lorsara.lib.mtjava.util;

import java.util.function.BiPredicate;

public final class BiPredicates {

    private BiPredicates() {}

    public static <T, U> BiPredicate<T, U> alwaysTrue() { return (t, u) -> true; }
}
