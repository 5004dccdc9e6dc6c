// Stand-in for Minecraft 1.20.1 (not the game): a player's progress in one advancement; done when every criterion is.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria, done = new HashSet<>();

    public AdvancementProgress(Set<String> criteria) { this.criteria = criteria; }

    public boolean m_8196_(String criterion) { return criteria.contains(criterion) && done.add(criterion); }
    public boolean m_8209_(String criterion) { return done.remove(criterion); }
    public boolean m_8193_() { return !criteria.isEmpty() && done.containsAll(criteria); }
}
