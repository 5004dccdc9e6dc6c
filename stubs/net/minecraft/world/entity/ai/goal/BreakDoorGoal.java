// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;

public class BreakDoorGoal extends Goal {
    public BreakDoorGoal(Mob mob, Predicate<Difficulty> validDifficulties) {}

    /**
     * Always false here; the game's goal can start.
     */
    public boolean m_8036_() { return false; }
}
