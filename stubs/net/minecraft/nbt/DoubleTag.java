// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) { this.data = data; }

    public static DoubleTag m_128500_(double data) { return new DoubleTag(data); }

    public byte m_7060_() { return TAG_DOUBLE; }
    public Number m_8103_() { return data; }
}
