// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal.horse;

public enum Variant {
    WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN;

    public int m_30985_() { return ordinal(); }
    public static Variant m_30986_(int id) { return values()[Math.floorMod(id, values().length)]; }
}
