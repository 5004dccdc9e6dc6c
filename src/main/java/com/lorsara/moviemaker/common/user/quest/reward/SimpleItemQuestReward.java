package com.lorsara.moviemaker.common.user.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.item.ItemEntry;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Item reward that gives every entry to the player on completion. Each entry becomes an ItemStack
 * through asItemStack and goes to m_36356_.
 */
public class SimpleItemQuestReward extends AbstractItemQuestReward<SimpleItemQuestReward, ItemEntry> {

    public static final Codec<SimpleItemQuestReward> CODEC = RecordCodecBuilder.create(reward -> reward.group(

        Codec.STRING.fieldOf("id").forGetter(AbstractQuestReward::toString),
        ItemEntry.CODEC.listOf().fieldOf("items").forGetter(AbstractItemQuestReward::getItems)
    ).apply(reward, SimpleItemQuestReward::new));

    public SimpleItemQuestReward(String name, List<ItemEntry> items) {
        super(name, items);
    }

    @Override
    public void complete(LivingEntity questHandler, Player player) {
        this.getItems().forEach(entry -> {
            ItemStack stack = entry.asItemStack();
            // what the inventory has no room for is dropped by the player
            if (!player.m_36356_(stack) || !stack.m_41619_()) player.m_36176_(stack, false);
        });
    }

    @Override
    public Codec<SimpleItemQuestReward> codec() {
        return CODEC;
    }
}
