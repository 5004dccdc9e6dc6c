package com.lorsara.moviemaker.common.user.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.item.RandomizedItemEntry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

/**
 * Chest reward whose items are RandomizedItemEntry values. canPut lets an entry through only when
 * entry.canPerform(RANDOM) is true. The reward is persisted with its name, items, container block,
 * position and randomized flag.
 */
public class RandomChestQuestReward extends AbstractChestQuestReward<RandomChestQuestReward, RandomizedItemEntry> {

    public static final Codec<RandomChestQuestReward> CODEC = RecordCodecBuilder.create(reward -> reward.group(

        Codec.STRING.fieldOf("id").forGetter(AbstractQuestReward::toString),
        RandomizedItemEntry.CODEC.listOf().fieldOf("items").forGetter(AbstractItemQuestReward::getItems),
        Codec.INT.fieldOf("container_block_id").forGetter(g -> BuiltInRegistries.f_256975_.m_7447_(g.getChest())),
        BlockPos.f_121852_.fieldOf("position").forGetter(AbstractChestQuestReward::getPosition),
        Codec.BOOL.fieldOf("randomized").forGetter(AbstractChestQuestReward::isRandomized)
    ).apply(reward, (name, items, containerID, position, randomized) -> new RandomChestQuestReward(name, items, BuiltInRegistries.f_256975_.m_7942_(containerID), position, randomized)));

    public RandomChestQuestReward(String name, List<RandomizedItemEntry> items, Block chest, BlockPos pos, boolean randomize) {
        super(name, items, chest, pos, randomize);
    }

    /**
     * The shorter constructors leave the omitted position and randomize settings to
     * AbstractChestQuestReward.
     */
    public RandomChestQuestReward(String name, List<RandomizedItemEntry> items, Block chest, BlockPos pos) {
        super(name, items, chest, pos);
    }

    public RandomChestQuestReward(String name, List<RandomizedItemEntry> items, Block chest) {
        super(name, items, chest);
    }

    @Override
    protected boolean canPut(RandomizedItemEntry entry) {
        // The entry itself makes the decision, using the random source shared by all rewards.
        return entry.canPerform(RANDOM);
    }

    @Override
    public Codec<RandomChestQuestReward> codec() {
        return CODEC;
    }
}
