// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();
    private final Map<ResourceLocation, ForgeRegistry<?>> registries = new LinkedHashMap<>();

    // The registry of that name; one not created through ForgeRegistries (e.g. creative mode tabs) starts empty.
    @SuppressWarnings("unchecked")
    public synchronized <V> ForgeRegistry<V> getRegistry(ResourceLocation name) {
        return (ForgeRegistry<V>) registries.computeIfAbsent(name, n -> new ForgeRegistry<>(n, null, null));
    }

    synchronized <V> ForgeRegistry<V> create(String name, String holder, String defaultKey) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(new ResourceLocation(name), holder, defaultKey);
        registries.put(registry.getRegistryName(), registry);
        return registry;
    }

    // Host side: every registry, in registration order (blocks, items, then the rest).
    public synchronized List<ForgeRegistry<?>> getRegistries() { return new ArrayList<>(registries.values()); }
}
