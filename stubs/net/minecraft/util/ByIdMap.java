// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class ByIdMap {
    @SuppressWarnings("unchecked")
    public static <T> IntFunction<T> m_262839_(ToIntFunction<T> keyExtractor, T[] values, OutOfBoundsStrategy strategy) {
        // An empty values array isn't rejected here, unlike the game, which throws; every lookup
        // then throws instead.
        Object[] byId = new Object[values.length];
        for (T value : values) {
            int id = keyExtractor.applyAsInt(value);
            if (id < 0 || id >= values.length) throw new IllegalArgumentException("Values are not continous, found index " + id + " for value: " + value);
            if (byId[id] != null) throw new IllegalArgumentException("Duplicate entry on id " + id + ": current=" + byId[id] + ", added=" + value);
            byId[id] = value;
        }
        int n = byId.length;
        return switch (strategy) {
            case ZERO -> i -> (T) (i >= 0 && i < n ? byId[i] : byId[0]);
            case WRAP -> i -> (T) byId[Math.floorMod(i, n)];
            case CLAMP -> i -> (T) byId[Math.min(Math.max(i, 0), n - 1)];
        };
    }

    public enum OutOfBoundsStrategy {
        ZERO, WRAP, CLAMP
    }
}
