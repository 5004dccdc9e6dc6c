// Replacement for the maker's MtJava library (not the library): a string that may be absent, with the members MovieMaker calls.
package com.lorsara.lib.mtjava.strings;

import java.util.NoSuchElementException;
import java.util.function.Consumer;

public final class OptionalString {

    private static final OptionalString EMPTY = new OptionalString(null);

    private final String value;

    private OptionalString(String value) { this.value = value; }

    public static OptionalString of(String value) {
        if (value == null) throw new NullPointerException("value");
        return new OptionalString(value);
    }

    public static OptionalString empty() { return EMPTY; }

    public boolean isPresent() { return value != null; }

    public String get() {
        if (value == null) throw new NoSuchElementException("No value present");
        return value;
    }

    public void ifPresentOrElse(Consumer<? super String> action, Runnable emptyAction) {
        if (value != null) action.accept(value); else emptyAction.run();
    }

    @Override
    public String toString() { return value != null ? "OptionalString[" + value + "]" : "OptionalString.empty"; }
}
