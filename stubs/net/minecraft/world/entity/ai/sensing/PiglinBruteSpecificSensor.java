// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;

public class PiglinBruteSpecificSensor extends Sensor<LivingEntity> {
    protected void m_5578_(ServerLevel level, LivingEntity entity) {
        Brain<?> brain = entity.m_6274_();
        NearestVisibleLivingEntities visible = brain.m_21952_(MemoryModuleType.f_148205_).orElse(NearestVisibleLivingEntities.m_186106_());
        Optional<Mob> nemesis = visible.m_186116_(e -> e instanceof WitherSkeleton || e instanceof WitherBoss).map(Mob.class::cast);
        List<AbstractPiglin> adultPiglins = new ArrayList<>();
        for (LivingEntity e : brain.m_21952_(MemoryModuleType.NEAREST_LIVING_ENTITIES).orElse(List.of())) {
            if (e instanceof AbstractPiglin piglin && !piglin.m_6162_()) adultPiglins.add(piglin);
        }
        brain.m_21886_(MemoryModuleType.NEAREST_VISIBLE_NEMESIS, nemesis);
        brain.m_21879_(MemoryModuleType.NEARBY_ADULT_PIGLINS, adultPiglins);
    }
}
