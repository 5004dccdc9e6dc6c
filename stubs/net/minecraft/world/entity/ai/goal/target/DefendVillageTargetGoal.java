// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.animal.IronGolem;

public class DefendVillageTargetGoal extends TargetGoal {
    public DefendVillageTargetGoal(IronGolem golem) { super(golem, false); }

    public boolean m_8036_() { return false; }
}
