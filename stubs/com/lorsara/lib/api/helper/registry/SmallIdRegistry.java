// Replacement for ToadLib (not the library): a registry of up to 256 values, each given the next one-byte id in registration order.
package com.lorsara.lib.api.helper.registry;

import com.lorsara.lib.api.helper.registry.common.ValueHolder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SmallIdRegistry<T> {
    private final String name;
    private final List<ValueHolder<T>> holders = new ArrayList<>();
    private final List<T> values = new ArrayList<>();

    public SmallIdRegistry(String name) { this.name = name; }

    public synchronized ValueHolder<T> register(T value) {
        if (values.size() > 255) throw new IllegalStateException("Registry '" + name + "' is full (256 values)");
        if (values.contains(value)) throw new IllegalArgumentException("Value already registered in '" + name + "': " + value);
        ValueHolder<T> holder = new ValueHolder<>(value);
        holders.add(holder);
        values.add(value);
        return holder;
    }

    public byte getIdOrThrow(T value) {
        int i = values.indexOf(value);
        if (i < 0) throw new IllegalArgumentException("Value not registered in '" + name + "': " + value);
        return (byte) i;
    }

    /** The holder of the id, or the first registered one when the id is unknown. */
    public ValueHolder<T> getOrDefault(byte id) {
        int i = Byte.toUnsignedInt(id);
        if (holders.isEmpty()) throw new IllegalStateException("Registry '" + name + "' is empty");
        return holders.get(i < holders.size() ? i : 0);
    }

    public Collection<T> values() { return Collections.unmodifiableList(values); }
}
