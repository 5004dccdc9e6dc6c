// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class HoglinAi {
    // Hoglins fight back: the attacker becomes the attack target unless it is out of reach.
    public static void m_34595_(Hoglin hoglin, LivingEntity attacker) {
        if (hoglin.m_6162_() || !hoglin.m_6779_(attacker)) return;
        m_34629_(hoglin, attacker);
    }

    private static void m_34629_(Hoglin hoglin, LivingEntity target) {
        hoglin.m_6274_().m_21936_(MemoryModuleType.ANGRY_AT);
        hoglin.m_6274_().m_21879_(MemoryModuleType.f_26372_, target);
        hoglin.m_6710_(target);
    }
}
