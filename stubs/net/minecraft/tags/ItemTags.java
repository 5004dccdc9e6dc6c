// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    private static final ResourceKey<Registry<Item>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("item"));
    public static final TagKey<Item> f_13150_ = bind("piglin_loved");

    private ItemTags() {}

    private static TagKey<Item> bind(String name) { return TagKey.m_203882_(REGISTRY, new ResourceLocation(name)); }
}
