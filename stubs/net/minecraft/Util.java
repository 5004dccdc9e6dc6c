// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft;

import com.mojang.serialization.DataResult;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Function;

public class Util {
    public static <T> DataResult<List<T>> m_143795_(List<T> list, int size) {
        if (list.size() == size) return DataResult.success(list);
        String message = "Input is not a list of " + size + " elements";
        return list.size() >= size ? DataResult.error(() -> message, list.subList(0, size)) : DataResult.error(() -> message);
    }

    public static <T, R> Function<T, R> m_143827_(Function<T, R> function) {
        Map<T, R> cache = new ConcurrentHashMap<>();
        return t -> cache.computeIfAbsent(t, function);
    }

    public static <T, U, R> BiFunction<T, U, R> m_143821_(BiFunction<T, U, R> function) {
        Map<List<Object>, R> cache = new ConcurrentHashMap<>();
        return (t, u) -> cache.computeIfAbsent(Arrays.asList(t, u), k -> function.apply(t, u));
    }
}
