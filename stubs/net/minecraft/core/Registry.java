// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.Optional;

public interface Registry<T> extends IdMap<T> {
    ResourceKey<? extends Registry<T>> m_123023_();

    @Nullable
    ResourceLocation m_7981_(T value);

    @Nullable
    T m_7745_(@Nullable ResourceLocation id);

    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);

    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key));
    }

    /**
     * Only a MappedRegistry works here; the game registers through any writable registry with a
     * stable lifecycle.
     */
    static <V, T extends V> T m_122961_(Registry<V> registry, String name, T value) {
        ((MappedRegistry<V>) registry).register(ResourceKey.m_135785_(registry.m_123023_(), new ResourceLocation(name)), value);
        return value;
    }
}
