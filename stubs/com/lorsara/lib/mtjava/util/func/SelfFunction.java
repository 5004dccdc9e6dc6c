// Replacement for the maker's MtJava library (not the library): function from a type to the same type.
package com.lorsara.lib.mtjava.util.func;

import java.util.function.Function;

@FunctionalInterface
public interface SelfFunction<T> extends Function<T, T> {}
