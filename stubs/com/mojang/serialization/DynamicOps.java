// Replacement for Mojang DataFixerUpper (not the library): how a data format (JSON, NBT) creates and reads values.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Unlike DataFixerUpper, where each format implements convertTo itself, this default tries string
 * first, then number, map and list, and turns null or anything else into empty. A value that reads
 * as both a map and a list converts as a map.
 */
public interface DynamicOps<T> {

    T empty();

    T createNumeric(Number i);

    T createString(String value);

    T createList(Stream<T> input);

    T createMap(Map<T, T> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    default <U> U convertTo(DynamicOps<U> outOps, T input) {
        if (input == null) {
            return outOps.empty();
        }
        if (getStringValue(input).result().isPresent()) {
            return outOps.createString(getStringValue(input).result().get());
        }
        Number n = getNumberValue(input).result().orElse(null);
        if (n != null) {
            if (n instanceof Byte b) return outOps.createByte(b);
            if (n instanceof Short s) return outOps.createShort(s);
            if (n instanceof Integer i) return outOps.createInt(i);
            if (n instanceof Long l) return outOps.createLong(l);
            if (n instanceof Float f) return outOps.createFloat(f);
            if (n instanceof Double d) return outOps.createDouble(d);
            return outOps.createNumeric(n);
        }
        Stream<Pair<T, T>> map = getMapValues(input).result().orElse(null);
        if (map != null) {
            Map<U, U> out = new LinkedHashMap<>();
            map.forEach(p -> out.put(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond())));
            return outOps.createMap(out);
        }
        Stream<T> list = getStream(input).result().orElse(null);
        if (list != null) {
            return outOps.createList(list.map(e -> convertTo(outOps, e)).collect(Collectors.toList()).stream());
        }
        return outOps.empty();
    }
}
