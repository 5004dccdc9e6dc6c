// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.item;

import java.util.function.IntFunction;

public enum ItemDisplayContext {
    NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, HEAD, GUI, GROUND, FIXED;

    public static final IntFunction<ItemDisplayContext> f_268648_ = id -> id >= 0 && id < values().length ? values()[id] : NONE;

    public byte m_269462_() { return (byte) ordinal(); }
}
