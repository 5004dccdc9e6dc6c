// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster.warden;

import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class WardenAi {
    // Forgets attack and roar targets that are no longer alive.
    public static void updateTargets(Warden warden) {
        Brain<?> brain = warden.m_6274_();
        brain.m_21952_(MemoryModuleType.f_26372_).filter(t -> !t.m_6084_()).ifPresent(t -> brain.m_21936_(MemoryModuleType.f_26372_));
        brain.m_21952_(MemoryModuleType.ROAR_TARGET).filter(t -> !t.m_6084_()).ifPresent(t -> brain.m_21936_(MemoryModuleType.ROAR_TARGET));
    }

    // The entity within 16 blocks that the warden is attacking.
    public static Optional<LivingEntity> findTarget(Warden warden) {
        return warden.m_9236_().m_6443_(LivingEntity.class, warden.m_20191_().m_82400_(16.0D), e -> m_219514_(warden, e)).stream().findFirst();
    }

    private static boolean m_219514_(Warden warden, LivingEntity entity) {
        return warden.m_6274_().m_21952_(MemoryModuleType.f_26372_).filter(e -> e == entity).isPresent();
    }
}
