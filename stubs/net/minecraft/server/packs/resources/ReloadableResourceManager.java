// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.packs.resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.util.profiling.InactiveProfiler;

// The resource manager the game reloads: reload(packs) swaps in the packs and runs every listener (prepare, then apply) before returning.
public class ReloadableResourceManager implements ResourceManager, AutoCloseable {
    private final PackType type;
    private final List<PreparableReloadListener> listeners = new ArrayList<>();
    private MultiPackResourceManager resources;

    public ReloadableResourceManager(PackType type) { this.type = type; resources = new MultiPackResourceManager(type, List.of()); }

    public void m_7217_(PreparableReloadListener listener) { listeners.add(listener); }

    public void reload(List<PackResources> packs) {
        resources.close();
        resources = new MultiPackResourceManager(type, packs);
        List<CompletableFuture<Void>> all = new ArrayList<>();
        for (PreparableReloadListener l : listeners)
            all.add(l.m_5540_(CompletableFuture::completedFuture, this, InactiveProfiler.f_18554_, InactiveProfiler.f_18554_, Runnable::run, Runnable::run));
        CompletableFuture.allOf(all.toArray(CompletableFuture[]::new)).join();
    }

    @Override public Optional<Resource> m_213713_(ResourceLocation location) { return resources.m_213713_(location); }
    @Override public void close() { resources.close(); }
}
