// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) { this.data = data; }

    public static ByteTag m_128266_(byte data) { return new ByteTag(data); }
    public static final ByteTag f_128259_ = new ByteTag((byte) 0), f_128260_ = new ByteTag((byte) 1);

    public static ByteTag m_128273_(boolean value) { return value ? f_128260_ : f_128259_; }

    public byte m_7060_() { return TAG_BYTE; }
    public Number m_8103_() { return data; }
}
