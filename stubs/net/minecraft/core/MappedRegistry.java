// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import javax.annotation.Nullable;
import java.util.*;

// Entries get ids in registration order. The optional hook runs before each lookup (it loads the holder class
// that registers the vanilla entries, or mirrors a Forge registry).
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<T, Integer> ids = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Runnable hook;
    private boolean inHook;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, null); }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, @Nullable Runnable hook) {
        this.key = key;
        this.hook = hook;
    }

    private void lookup() {
        if (hook == null || inHook) return;
        inHook = true;
        try {
            hook.run();
        } finally {
            inHook = false;
        }
    }

    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        // Only keys are checked here; the game also throws on a duplicate value or a frozen
        // registry, while here a repeated value takes the newer id.
        if (byLocation.containsKey(key.m_135782_())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        ids.put(value, byId.size());
        byId.add(holder);
        byLocation.put(key.m_135782_(), holder);
        return holder;
    }

    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    public int m_7447_(T value) {
        lookup();
        return ids.getOrDefault(value, f_122702_);
    }

    @Nullable
    public T m_7942_(int id) {
        lookup();
        return id >= 0 && id < byId.size() ? byId.get(id).m_203334_() : null;
    }

    public int m_13562_() {
        lookup();
        return byId.size();
    }

    @Nullable
    public ResourceLocation m_7981_(T value) {
        lookup();
        Integer id = ids.get(value);
        return id == null ? null : byId.get(id).m_205785_().m_135782_();
    }

    @Nullable
    public T m_7745_(@Nullable ResourceLocation id) {
        lookup();
        Holder.Reference<T> h = byLocation.get(id);
        return h == null ? null : h.m_203334_();
    }

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) {
        lookup();
        return Optional.ofNullable(byLocation.get(key.m_135782_()));
    }

    public Iterator<T> iterator() {
        lookup();
        return byId.stream().map(Holder.Reference::m_203334_).toList().iterator();
    }

    public String toString() { return "Registry[" + key + "]"; }
}
