// Replacement for ToadLib (not the library): the handle a registry returns for a registered value.
package com.lorsara.lib.api.helper.registry.common;

import java.util.function.Supplier;

public final class ValueHolder<T> implements Supplier<T> {
    private final T value;

    public ValueHolder(T value) { this.value = value; }

    @Override public T get() { return value; }
}
