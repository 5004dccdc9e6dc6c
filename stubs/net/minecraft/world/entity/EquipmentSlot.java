// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int f_20732_;

    EquipmentSlot(int index) { this.f_20732_ = index; }

    public int m_20749_() { return f_20732_; }
}
