// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Wolf;

public class BegGoal extends Goal {
    public BegGoal(Wolf wolf, float lookDistance) {}

    public boolean m_8036_() { return false; }
}
