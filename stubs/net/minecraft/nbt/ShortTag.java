// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;

    private ShortTag(short data) { this.data = data; }

    public static ShortTag m_129258_(short data) { return new ShortTag(data); }

    public byte m_7060_() { return TAG_SHORT; }
    public Number m_8103_() { return data; }
}
