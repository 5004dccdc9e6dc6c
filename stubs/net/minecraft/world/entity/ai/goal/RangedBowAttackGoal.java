// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Monster;

public class RangedBowAttackGoal<T extends Monster> extends Goal {
    public RangedBowAttackGoal(T mob, double speed, int attackIntervalMin, float attackRadius) {}

    public boolean m_8036_() { return false; }
}
