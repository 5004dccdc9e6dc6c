// Replacement for the maker's MtJava library (not the library): supplier of a primitive float.
package com.lorsara.lib.mtjava.floats.func;

@FunctionalInterface
public interface FloatSupplier {
    float getAsFloat();
}
