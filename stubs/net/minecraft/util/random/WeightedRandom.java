// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util.random;

import net.minecraft.util.RandomSource;

import java.util.List;
import java.util.Optional;

public class WeightedRandom {
    public static int m_146312_(List<? extends WeightedEntry> entries) {
        long total = 0;
        for (WeightedEntry e : entries) total += e.m_142631_().m_146281_();
        if (total > Integer.MAX_VALUE) throw new IllegalArgumentException("Sum of weights must be <= 2147483647");
        return (int) total;
    }

    public static <T extends WeightedEntry> Optional<T> m_216822_(RandomSource random, List<T> entries) {
        int total = m_146312_(entries);
        // Minecraft throws on a negative total weight; this stub has no such check.
        if (total == 0) return Optional.empty();
        int pick = random.m_188503_(total);
        for (T e : entries) {
            pick -= e.m_142631_().m_146281_();
            if (pick < 0) return Optional.of(e);
        }
        return Optional.empty();
    }
}
