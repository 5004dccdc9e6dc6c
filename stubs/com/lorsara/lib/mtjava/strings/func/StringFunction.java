// Replacement for the maker's MtJava library (not the library): function taking a string.
package com.lorsara.lib.mtjava.strings.func;

import java.util.function.Function;

@FunctionalInterface
public interface StringFunction<R> extends Function<String, R> {}
