// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> f_25345_ = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { f_25345_.add(new WrappedGoal(priority, goal)); }
    public Set<WrappedGoal> m_148105_() { return f_25345_; }

    // Runs goal selection without pathfinding: stop what can't continue, start what can run, tick the rest.
    public void m_25373_() {
        for (WrappedGoal goal : f_25345_) {
            if (goal.m_7620_()) {
                if (goal.m_8045_()) goal.m_8037_(); else goal.m_8041_();
            } else if (goal.m_8036_()) {
                goal.m_8056_();
            }
        }
    }
}
