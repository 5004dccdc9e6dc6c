// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ambient;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Bat extends AmbientCreature {
    private boolean resting;

    public Bat(EntityType<? extends Bat> type, Level level) { super(type, level); }

    public void m_27456_(boolean resting) { this.resting = resting; }
}
