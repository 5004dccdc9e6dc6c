// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

import java.util.Arrays;

public class LongArrayTag implements Tag {
    private final long[] data;

    public LongArrayTag(long[] data) { this.data = data; }

    public long[] m_128851_() { return data; }
    public byte m_7060_() { return TAG_LONG_ARRAY; }
    public LongArrayTag m_6426_() { return new LongArrayTag(data.clone()); }
    public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(t.data, data); }
    public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Unlike the game, which writes [L;1L,2L], elements here get no L suffix.
     */
    public String toString() { return "[L;" + Arrays.toString(data).replaceAll("[\\[\\] ]", "") + "]"; }
}
