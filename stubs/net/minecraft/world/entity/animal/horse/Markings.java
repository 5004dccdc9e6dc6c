// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal.horse;

public enum Markings {
    NONE, WHITE, WHITE_FIELD, WHITE_DOTS, BLACK_DOTS;

    public int m_30869_() { return ordinal(); }
    public static Markings m_30870_(int id) { return values()[Math.floorMod(id, values().length)]; }
}
