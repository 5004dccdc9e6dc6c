// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public abstract class SpellcasterIllager extends AbstractIllager {
    protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, Level level) { super(type, level); }

    protected class SpellcasterCastingSpellGoal extends Goal {
        public boolean m_8036_() { return false; }
    }

    protected abstract class SpellcasterUseSpellGoal extends Goal {
        public boolean m_8036_() { return false; }
    }
}
