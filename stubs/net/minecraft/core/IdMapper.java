// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.core;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class IdMapper<T> implements IdMap<T> {
    private final Map<T, Integer> tToId = new IdentityHashMap<>();
    private final List<T> idToT = new ArrayList<>();

    public void m_122664_(T value, int id) {
        tToId.put(value, id);
        while (idToT.size() <= id) idToT.add(null);
        idToT.set(id, value);
    }

    public void m_122667_(T value) { m_122664_(value, idToT.size()); }

    public int m_7447_(T value) { return tToId.getOrDefault(value, f_122702_); }

    @Nullable
    public T m_7942_(int id) { return id >= 0 && id < idToT.size() ? idToT.get(id) : null; }

    public int m_13562_() { return tToId.size(); }

    public Iterator<T> iterator() { return idToT.stream().filter(Objects::nonNull).iterator(); }
}
