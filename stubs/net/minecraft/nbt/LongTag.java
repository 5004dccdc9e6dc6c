// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) { this.data = data; }

    public static LongTag m_128882_(long data) { return new LongTag(data); }

    public byte m_7060_() { return TAG_LONG; }
    public Number m_8103_() { return data; }
}
