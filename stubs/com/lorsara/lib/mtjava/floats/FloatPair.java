// Replacement for the maker's MtJava library (not the library): an immutable pair of floats.
package com.lorsara.lib.mtjava.floats;

public record FloatPair(float first, float second) {

    public static FloatPair of(float first, float second) { return new FloatPair(first, second); }

    public float getFirst() { return first; }

    public float getSecond() { return second; }
}
