// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.level.Level;

public abstract class Raider extends PatrollingMonster {
    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }

    protected class HoldGroundAttackGoal extends Goal {
        public HoldGroundAttackGoal(AbstractIllager mob, float hostileRadius) {}

        /**
         * This goal never starts here; Minecraft's can, depending on the mob's state.
         */
        public boolean m_8036_() { return false; }
    }
}
