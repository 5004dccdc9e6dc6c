// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) { this.data = data; }

    public static IntTag m_128679_(int data) { return new IntTag(data); }

    public byte m_7060_() { return TAG_INT; }
    public Number m_8103_() { return data; }
}
