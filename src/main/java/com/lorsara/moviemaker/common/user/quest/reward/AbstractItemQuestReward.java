package com.lorsara.moviemaker.common.user.quest.reward;

import com.lorsara.moviemaker.api.item.ItemEntry;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.NonNullList;

/**
 * Base class for rewards that carry item entries. The constructor copies the given list into its
 * own NonNullList, and load refills that list.
 */
public abstract class AbstractItemQuestReward<I extends AbstractItemQuestReward<I, E>, E extends ItemEntry> extends AbstractQuestReward<I> {

    private final NonNullList<E> items = NonNullList.m_122779_();

    public AbstractItemQuestReward(String name, List<E> items) {
        super(name);

        this.items.addAll(items);
    }

    @Override
    public Consumer<I> load() {
        // Takes the loaded reward's name from toString, then clears this list and fills it with
        // the loaded reward's items, so this instance ends up mirroring loaded.
        return loaded -> {
            this.setName(loaded.toString());

            this.items.clear();
            this.items.addAll(loaded.getItems());
        };
    }

    /**
     * Returns the field itself rather than a copy, and subclass codecs read it as the "items"
     * field.
     */
    public List<E> getItems() {
        return items;
    }
}
