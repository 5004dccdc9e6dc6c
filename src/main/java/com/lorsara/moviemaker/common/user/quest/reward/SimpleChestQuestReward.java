package com.lorsara.moviemaker.common.user.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.item.ItemEntry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

/**
 * Chest reward with plain ItemEntry values and no random check, since canPut accepts every entry.
 * Its CODEC has the same layout as RandomChestQuestReward's and differs only in the codec used for
 * entries.
 */
public class SimpleChestQuestReward extends AbstractChestQuestReward<SimpleChestQuestReward, ItemEntry> {

    public static final Codec<SimpleChestQuestReward> CODEC = RecordCodecBuilder.create(reward -> reward.group(

        Codec.STRING.fieldOf("id").forGetter(AbstractQuestReward::toString),
        ItemEntry.CODEC.listOf().fieldOf("items").forGetter(AbstractItemQuestReward::getItems),
        Codec.INT.fieldOf("container_block_id").forGetter(g -> BuiltInRegistries.f_256975_.m_7447_(g.getChest())),
        BlockPos.f_121852_.fieldOf("position").forGetter(AbstractChestQuestReward::getPosition),
        Codec.BOOL.fieldOf("randomized").forGetter(AbstractChestQuestReward::isRandomized)
    ).apply(reward, (name, items, containerID, position, randomized) -> new SimpleChestQuestReward(name, items, BuiltInRegistries.f_256975_.m_7942_(containerID), position, randomized)));

    public SimpleChestQuestReward(String name, List<ItemEntry> items, Block chest, BlockPos pos, boolean randomize) {
        super(name, items, chest, pos, randomize);
    }

    /**
     * Omitting randomize, or both position and randomize, leaves those values to
     * AbstractChestQuestReward's constructors.
     */
    public SimpleChestQuestReward(String name, List<ItemEntry> items, Block chest, BlockPos pos) {
        super(name, items, chest, pos);
    }

    public SimpleChestQuestReward(String name, List<ItemEntry> items, Block chest) {
        super(name, items, chest);
    }

    @Override
    protected boolean canPut(ItemEntry entry) {
        // Every entry is accepted, and no random draw happens here.
        return true;
    }

    @Override
    public Codec<SimpleChestQuestReward> codec() {
        return CODEC;
    }
}
