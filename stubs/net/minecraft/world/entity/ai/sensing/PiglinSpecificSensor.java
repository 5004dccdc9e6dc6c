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
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;

public class PiglinSpecificSensor extends Sensor<LivingEntity> {
    protected void m_5578_(ServerLevel level, LivingEntity entity) {
        Brain<?> brain = entity.m_6274_();
        Optional<Mob> nemesis = Optional.empty();
        Optional<Hoglin> huntableHoglin = Optional.empty();
        Optional<Hoglin> babyHoglin = Optional.empty();
        Optional<Piglin> babyPiglin = Optional.empty();
        Optional<LivingEntity> zombified = Optional.empty();
        Optional<Player> playerNotWearingGold = Optional.empty();
        Optional<Player> playerHoldingWanted = Optional.empty();
        int adultHoglins = 0;
        List<AbstractPiglin> visibleAdultPiglins = new ArrayList<>();
        NearestVisibleLivingEntities visible = brain.m_21952_(MemoryModuleType.f_148205_).orElse(NearestVisibleLivingEntities.m_186106_());
        for (LivingEntity e : visible.m_186117_(e -> true)) {
            if (e instanceof Hoglin hoglin) {
                if (hoglin.m_6162_() && babyHoglin.isEmpty()) {
                    babyHoglin = Optional.of(hoglin);
                } else if (!hoglin.m_6162_()) {
                    ++adultHoglins;
                    if (huntableHoglin.isEmpty() && hoglin.m_34552_()) huntableHoglin = Optional.of(hoglin);
                }
            } else if (e instanceof PiglinBrute brute) {
                visibleAdultPiglins.add(brute);
            } else if (e instanceof Piglin piglin) {
                if (piglin.m_6162_() && babyPiglin.isEmpty()) babyPiglin = Optional.of(piglin);
                else if (!piglin.m_6162_()) visibleAdultPiglins.add(piglin);
            } else if (e instanceof Player player) {
                if (playerNotWearingGold.isEmpty() && !PiglinAi.m_34808_(player) && entity.m_6779_(e)) playerNotWearingGold = Optional.of(player);
                if (playerHoldingWanted.isEmpty() && !player.m_5833_() && PiglinAi.m_34883_(player)) playerHoldingWanted = Optional.of(player);
            } else if (!nemesis.isEmpty() || !(e instanceof WitherSkeleton) && !(e instanceof WitherBoss)) {
                if (zombified.isEmpty() && PiglinAi.m_34806_(e.m_6095_())) zombified = Optional.of(e);
            } else {
                nemesis = Optional.of((Mob) e);
            }
        }
        // Unlike Minecraft, this sets no repellent position and no list of nearby adult piglins
        // taken from the nearest-living-entities memory, so those two memories keep whatever they
        // held before.
        brain.m_21886_(MemoryModuleType.NEAREST_VISIBLE_NEMESIS, nemesis);
        brain.m_21886_(MemoryModuleType.NEAREST_VISIBLE_HUNTABLE_HOGLIN, huntableHoglin);
        brain.m_21886_(MemoryModuleType.NEAREST_VISIBLE_BABY_HOGLIN, babyHoglin);
        brain.m_21886_(MemoryModuleType.NEAREST_VISIBLE_BABY_PIGLIN, babyPiglin);
        brain.m_21886_(MemoryModuleType.NEAREST_VISIBLE_ZOMBIFIED, zombified);
        brain.m_21886_(MemoryModuleType.NEAREST_TARGETABLE_PLAYER_NOT_WEARING_GOLD, playerNotWearingGold);
        brain.m_21886_(MemoryModuleType.NEAREST_PLAYER_HOLDING_WANTED_ITEM, playerHoldingWanted);
        brain.m_21879_(MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS, visibleAdultPiglins);
        brain.m_21879_(MemoryModuleType.VISIBLE_ADULT_PIGLIN_COUNT, visibleAdultPiglins.size());
        brain.m_21879_(MemoryModuleType.VISIBLE_ADULT_HOGLIN_COUNT, adultHoglins);
    }
}
