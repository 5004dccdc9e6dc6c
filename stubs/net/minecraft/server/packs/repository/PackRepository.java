// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.packs.PackResources;

// The packs its sources offer; all of them are selected, BOTTOM packs first and TOP packs last (the last one wins).
public class PackRepository {
    private final List<RepositorySource> sources = new ArrayList<>();
    private final Map<String, Pack> available = new LinkedHashMap<>();

    public PackRepository(RepositorySource... sources) { this.sources.addAll(List.of(sources)); }

    public void addPackFinder(RepositorySource source) { sources.add(source); }

    public void m_10506_() {
        available.clear();
        for (RepositorySource s : sources) s.m_7686_(p -> available.put(p.m_10446_(), p));
    }

    public List<PackResources> m_10524_() {
        List<PackResources> out = new ArrayList<>();
        for (Pack.Position pos : new Pack.Position[]{Pack.Position.BOTTOM, Pack.Position.TOP})
            for (Pack p : available.values()) if (p.m_10451_() == pos) out.add(p.m_10445_());
        return out;
    }
}
