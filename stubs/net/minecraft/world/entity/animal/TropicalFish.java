// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class TropicalFish extends AbstractSchoolingFish {
    private int packedVariant;

    public TropicalFish(EntityType<? extends TropicalFish> type, Level level) { super(type, level); }

    private void m_30056_(int packed) { this.packedVariant = packed; }
    private int m_30061_() { return packedVariant; }
}
