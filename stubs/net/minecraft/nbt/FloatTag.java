// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) { this.data = data; }

    public static FloatTag m_128566_(float data) { return new FloatTag(data); }

    public byte m_7060_() { return TAG_FLOAT; }
    public Number m_8103_() { return data; }
}
