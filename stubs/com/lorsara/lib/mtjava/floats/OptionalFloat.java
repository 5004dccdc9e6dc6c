// Replacement for the maker's MtJava library (not the library): a float that may be absent, with the members MovieMaker calls.
package com.lorsara.lib.mtjava.floats;

import java.util.NoSuchElementException;

public final class OptionalFloat {

    private static final OptionalFloat EMPTY = new OptionalFloat(false, 0);

    private final boolean present;
    private final float value;

    private OptionalFloat(boolean present, float value) { this.present = present; this.value = value; }

    public static OptionalFloat of(float value) { return new OptionalFloat(true, value); }

    public static OptionalFloat empty() { return EMPTY; }

    public boolean isPresent() { return present; }

    public boolean isEmpty() { return !present; }

    public float getAsFloat() {
        if (!present) throw new NoSuchElementException("No value present");
        return value;
    }

    @Override
    public String toString() { return present ? "OptionalFloat[" + value + "]" : "OptionalFloat.empty"; }
}
