// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.memory;

import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>("attack_target");
    public static final MemoryModuleType<UUID> ANGRY_AT = new MemoryModuleType<>("angry_at");
    public static final MemoryModuleType<List<LivingEntity>> NEAREST_LIVING_ENTITIES = new MemoryModuleType<>("nearest_living_entities");
    public static final MemoryModuleType<NearestVisibleLivingEntities> f_148205_ = new MemoryModuleType<>("nearest_visible_living_entities");
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_ATTACKABLE_PLAYER = new MemoryModuleType<>("nearest_visible_targetable_player");
    public static final MemoryModuleType<BlockPos> NEAREST_REPELLENT = new MemoryModuleType<>("nearest_repellent");
    public static final MemoryModuleType<Mob> NEAREST_VISIBLE_NEMESIS = new MemoryModuleType<>("nearest_visible_nemesis");
    public static final MemoryModuleType<LivingEntity> NEAREST_VISIBLE_ZOMBIFIED = new MemoryModuleType<>("nearest_visible_zombified");
    public static final MemoryModuleType<Hoglin> NEAREST_VISIBLE_HUNTABLE_HOGLIN = new MemoryModuleType<>("nearest_visible_huntable_hoglin");
    public static final MemoryModuleType<Hoglin> NEAREST_VISIBLE_BABY_HOGLIN = new MemoryModuleType<>("nearest_visible_baby_hoglin");
    public static final MemoryModuleType<Piglin> NEAREST_VISIBLE_BABY_PIGLIN = new MemoryModuleType<>("nearest_visible_baby_piglin");
    public static final MemoryModuleType<Player> NEAREST_TARGETABLE_PLAYER_NOT_WEARING_GOLD = new MemoryModuleType<>("nearest_targetable_player_not_wearing_gold");
    public static final MemoryModuleType<Player> NEAREST_PLAYER_HOLDING_WANTED_ITEM = new MemoryModuleType<>("nearest_player_holding_wanted_item");
    public static final MemoryModuleType<List<AbstractPiglin>> NEAREST_VISIBLE_ADULT_PIGLINS = new MemoryModuleType<>("nearest_visible_adult_piglins");
    public static final MemoryModuleType<List<AbstractPiglin>> NEARBY_ADULT_PIGLINS = new MemoryModuleType<>("nearby_adult_piglins");
    public static final MemoryModuleType<Integer> VISIBLE_ADULT_PIGLIN_COUNT = new MemoryModuleType<>("visible_adult_piglin_count");
    public static final MemoryModuleType<Integer> VISIBLE_ADULT_HOGLIN_COUNT = new MemoryModuleType<>("visible_adult_hoglin_count");
    public static final MemoryModuleType<LivingEntity> ROAR_TARGET = new MemoryModuleType<>("roar_target");
    private final String name;

    /**
     * Unlike Minecraft, types here are not registered and carry no codec, so no memory can be
     * saved. toString builds the id from the name instead of looking up the registry key.
     */
    public MemoryModuleType(String name) { this.name = name; }

    public String toString() { return "minecraft:" + name; }
}
