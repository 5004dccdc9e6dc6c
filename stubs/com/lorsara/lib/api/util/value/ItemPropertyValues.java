// Replacement for ToadLib (not the library): ready-made item properties.
package com.lorsara.lib.api.util.value;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public final class ItemPropertyValues {
    private ItemPropertyValues() {}

    /** A tool: one per stack, of the given rarity. */
    public static Item.Properties toolWRarity(Rarity rarity) { return new Item.Properties().m_41487_(1).m_41497_(rarity); }
}
