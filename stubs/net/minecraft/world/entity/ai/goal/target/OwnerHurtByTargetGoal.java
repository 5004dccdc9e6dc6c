// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    public OwnerHurtByTargetGoal(TamableAnimal tamable) { super(tamable, false); }

    public boolean m_8036_() { return false; }
}
