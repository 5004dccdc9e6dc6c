// Replacement for the maker's MtJava library (not the library): function from an object to a primitive float.
package com.lorsara.lib.mtjava.floats.func;

@FunctionalInterface
public interface ToFloatFunction<T> {
    float applyAsFloat(T value);
}
