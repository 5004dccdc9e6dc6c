/*
 * Keeps a name and a list of key-value text pairs in insertion order. toString returns only the
 * name, while Wave.tooltip shows the pairs.
 */
package com.lorsara.moviemaker.api.client.audio.wav;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;

public class WaveInfo {

    private final List<Pair<String, String>> entries = Lists.newArrayList();
    private final String name;

    public WaveInfo(String name) {
        this.name = name;
    }

    public void add(String key, String value) {
        this.entries.add(Pair.of(key, value));
    }

    public void remove(int index) {
        this.entries.remove(index);
    }

    public ImmutableList<Pair<String, String>> getEntries() {
        // Returns a snapshot copy, so later add or remove calls do not change a list already
        // handed out.
        return ImmutableList.copyOf(this.entries);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
