// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Zombie;

public class ZombieAttackGoal extends Goal {
    public ZombieAttackGoal(Zombie zombie, double speed, boolean followingTargetEvenIfNotSeen) {}

    public boolean m_8036_() { return false; }
}
