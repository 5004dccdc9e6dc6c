// Replacement for the maker's MtJava library (not the library): an immutable pair of ints.
package com.lorsara.lib.mtjava.ints;

public record IntPair(int first, int second) {

    public static IntPair of(int first, int second) { return new IntPair(first, second); }

    public int getFirst() { return first; }

    public int getSecond() { return second; }
}
