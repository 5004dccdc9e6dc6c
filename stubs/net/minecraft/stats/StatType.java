// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.core.Registry;

public class StatType<T> {
    private final Registry<T> f_12885_;
    private final Map<T, Stat<T>> f_12886_ = new IdentityHashMap<>();

    public StatType(Registry<T> registry) { this.f_12885_ = registry; }

    public Stat<T> m_12899_(T value, StatFormatter formatter) { return f_12886_.computeIfAbsent(value, v -> new Stat<>(this, v, formatter)); }
}
