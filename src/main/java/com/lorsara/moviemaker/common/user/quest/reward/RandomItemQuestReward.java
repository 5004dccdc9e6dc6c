package com.lorsara.moviemaker.common.user.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.item.RandomizedItemEntry;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Item reward that hands each randomized entry to the player only when that entry's ifCanPerform
 * check with the shared RANDOM lets it through. Only the name and the item list are persisted.
 */
public class RandomItemQuestReward extends AbstractItemQuestReward<RandomItemQuestReward, RandomizedItemEntry> {

    public static final Codec<RandomItemQuestReward> CODEC = RecordCodecBuilder.create(reward -> reward.group(

            Codec.STRING.fieldOf("id").forGetter(AbstractQuestReward::toString),
            RandomizedItemEntry.CODEC.listOf().fieldOf("items").forGetter(AbstractItemQuestReward::getItems)
    ).apply(reward, RandomItemQuestReward::new));

    public RandomItemQuestReward(String name, List<RandomizedItemEntry> items) {
        super(name, items);
    }

    @Override
    public void complete(LivingEntity questHandler, Player player) {
        // Entries are visited in list order. Each entry receives RANDOM and player::m_36356_
        // through ifCanPerform, so the entry decides whether m_36356_ runs for it.
        this.getItems().forEach(entry -> entry.ifCanPerform(RANDOM, player::m_36356_));
    }

    @Override
    public Codec<RandomItemQuestReward> codec() {
        return CODEC;
    }
}
