/*
 * Loads default NPC names from a text resource on each resource reload and hands out a random one
 * on request. The prepare step reads and trims the lines and drops one filtered line. The apply
 * step swaps the result into the list that getRandomName draws from, so names are available only
 * after a reload has finished.
 */
package com.lorsara.moviemaker.client.resource;

import com.google.common.collect.Lists;
import com.lorsara.lib.mtjava.io.MTIO;
import com.lorsara.moviemaker.core.MovieMaker;

import java.io.IOException;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class NpcDefaultNamesReloadListener extends SimplePreparableReloadListener<List<String>> {

    /**
     * Single shared instance; the list it fills is the one getRandomName reads.
     */
    public static final NpcDefaultNamesReloadListener INSTANCE = new NpcDefaultNamesReloadListener();
    private static final ResourceLocation LOCATION = MovieMaker.id("text/default_npc_names.txt");
    private static final RandomSource RANDOM = RandomSource.m_216327_();
    private final List<String> names = Lists.newArrayList();

    @Override
    protected List<String> m_5944_(ResourceManager pResourceManager, ProfilerFiller pProfiler) {
        // Reads through the client's own resource manager rather than the manager passed in; a
        // read failure is rethrown unchecked, so it fails this reload instead of leaving an empty
        // list.
        try {
            // Lines whose hash matches this value are skipped
            return MTIO.readLines(Minecraft.m_91087_().m_91098_().m_215597_(LOCATION)).stream().map(String::trim).filter(line -> line.hashCode() != 125780783).toList();
        }
        catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected void m_5787_(List<String> pObject, ResourceManager pResourceManager, ProfilerFiller pProfiler) {
        // Clearing first makes each reload replace the names rather than add to the previous set.
        this.names.clear();
        this.names.addAll(pObject);
    }

    public String getRandomName() {
        // Needs at least one loaded name; the index is drawn uniformly from 0 to size minus one.
        return names.get(RANDOM.m_188503_(names.size()));
    }
}
