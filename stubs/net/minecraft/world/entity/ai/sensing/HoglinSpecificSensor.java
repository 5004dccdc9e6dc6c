// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;

public class HoglinSpecificSensor extends Sensor<Hoglin> {
    protected void m_5578_(ServerLevel level, Hoglin hoglin) {
        Brain<?> brain = hoglin.m_6274_();
        brain.m_21886_(MemoryModuleType.NEAREST_REPELLENT, this.m_26734_(level, hoglin));
        List<AbstractPiglin> adultPiglins = new ArrayList<>();
        int adultHoglins = 0;
        NearestVisibleLivingEntities visible = brain.m_21952_(MemoryModuleType.f_148205_).orElse(NearestVisibleLivingEntities.m_186106_());
        for (LivingEntity e : visible.m_186117_(e -> !e.m_6162_() && (e instanceof AbstractPiglin || e instanceof Hoglin))) {
            if (e instanceof AbstractPiglin piglin) adultPiglins.add(piglin); else ++adultHoglins;
        }
        // Here any adult piglin, brutes included, goes into a list, and no piglin count is set.
        // Minecraft stores only the nearest adult Piglin and a count of adult piglins.
        brain.m_21879_(MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS, adultPiglins);
        brain.m_21879_(MemoryModuleType.VISIBLE_ADULT_HOGLIN_COUNT, adultHoglins);
    }

    private Optional<BlockPos> m_26734_(ServerLevel level, Hoglin hoglin) {
        BlockPos origin = hoglin.m_20183_();
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (int dx = -8; dx <= 8; dx++) for (int dy = -4; dy <= 4; dy++) for (int dz = -8; dz <= 8; dz++) {
            BlockPos pos = new BlockPos(origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
            double dist = dx * dx + dy * dy + dz * dz;
            if (dist < bestDist && level.m_8055_(pos).m_204336_(BlockTags.f_13084_)) { best = pos; bestDist = dist; }
        }
        return Optional.ofNullable(best);
    }
}
