// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class GolemRandomStrollInVillageGoal extends Goal {
    public GolemRandomStrollInVillageGoal(PathfinderMob mob, double speed) {}

    public boolean m_8036_() { return false; }
}
