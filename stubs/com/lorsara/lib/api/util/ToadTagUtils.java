// Replacement for ToadLib (not the library): tag keys of the block, item and entity type registries.
package com.lorsara.lib.api.util;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ToadTagUtils {
    private static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.m_135788_(new ResourceLocation("block"));
    private static final ResourceKey<Registry<Item>> ITEM = ResourceKey.m_135788_(new ResourceLocation("item"));
    private static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = ResourceKey.m_135788_(new ResourceLocation("entity_type"));

    private ToadTagUtils() {}

    public static TagKey<Block> createBlock(String namespace, String path) { return TagKey.m_203882_(BLOCK, new ResourceLocation(namespace, path)); }

    public static TagKey<Item> createItem(String namespace, String path) { return TagKey.m_203882_(ITEM, new ResourceLocation(namespace, path)); }

    public static TagKey<EntityType<?>> createEntityType(String namespace, String path) { return TagKey.m_203882_(ENTITY_TYPE, new ResourceLocation(namespace, path)); }
}
