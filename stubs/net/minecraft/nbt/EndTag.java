// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

public final class EndTag implements Tag {
    public static final EndTag f_128534_ = new EndTag();

    private EndTag() {}

    public byte m_7060_() { return TAG_END; }
    public EndTag m_6426_() { return this; }
    public String toString() { return "END"; }
}
