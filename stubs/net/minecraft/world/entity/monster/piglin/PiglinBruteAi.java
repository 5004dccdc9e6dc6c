// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster.piglin;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class PiglinBruteAi {
    // Target choice: the entity it is angry at if attackable, then a player within reach, then a nemesis.
    public static Optional<? extends LivingEntity> m_35122_(AbstractPiglin brute) {
        UUID angryAt = brute.m_6274_().m_21952_(MemoryModuleType.ANGRY_AT).orElse(null);
        if (angryAt != null) {
            Optional<LivingEntity> target = brute.m_9236_().m_6443_(LivingEntity.class, brute.m_20191_().m_82400_(16.0D), e -> angryAt.equals(e.m_20148_()))
                    .stream().filter(e -> brute.m_6779_(e)).findFirst();
            if (target.isPresent()) return target;
        }
        Optional<? extends LivingEntity> player = m_35086_(brute, MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER);
        return player.isPresent() ? player : brute.m_6274_().m_21952_(MemoryModuleType.NEAREST_VISIBLE_NEMESIS);
    }

    private static Optional<? extends LivingEntity> m_35086_(AbstractPiglin brute, MemoryModuleType<? extends LivingEntity> memory) {
        return brute.m_6274_().m_21952_(memory).filter(e -> e.m_19950_(brute, 12.0D));
    }
}
