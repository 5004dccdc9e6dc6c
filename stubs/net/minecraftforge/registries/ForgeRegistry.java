// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps a two-way map between keys and values, filled on the first lookup by loading the holder
 * class, unlike Forge, whose registries fill through registration events; a missing key falls back
 * to the default key's value.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final String holder;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private volatile boolean initialised;

    // holder: the vanilla class whose static initialiser registers the vanilla entries, loaded on the first lookup.
    ForgeRegistry(ResourceLocation name, String holder, String defaultKey) {
        this.name = name;
        this.holder = holder;
        this.defaultKey = defaultKey == null ? null : new ResourceLocation(defaultKey);
    }

    private void init() {
        if (initialised || holder == null) return;
        initialised = true;
        try {
            Class.forName(holder, true, ForgeRegistry.class.getClassLoader());
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    public ResourceLocation getRegistryName() { return name; }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        V old = byKey.put(key, Objects.requireNonNull(value, "value"));
        if (old != null) byValue.remove(old);
        byValue.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        init();
        synchronized (this) {
            return byKey.containsKey(key);
        }
    }

    @Override
    public V getValue(ResourceLocation key) {
        init();
        synchronized (this) {
            V value = byKey.get(key);
            return value == null && defaultKey != null ? byKey.get(defaultKey) : value;
        }
    }

    @Override
    public ResourceLocation getKey(V value) {
        init();
        synchronized (this) {
            return byValue.get(value);
        }
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        init();
        synchronized (this) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(byKey.keySet()));
        }
    }

    @Override
    public Collection<V> getValues() {
        init();
        synchronized (this) {
            return Collections.unmodifiableList(new ArrayList<>(byKey.values()));
        }
    }

    @Override
    public Iterator<V> iterator() { return getValues().iterator(); }

    @Override
    public String toString() { return "Registry[" + name + "]"; }
}
