// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    private static final ResourceKey<Registry<EntityType<?>>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("entity_type"));
    public static final TagKey<EntityType<?>> f_13121_ = bind("raiders");

    private EntityTypeTags() {}

    private static TagKey<EntityType<?>> bind(String name) { return TagKey.m_203882_(REGISTRY, new ResourceLocation(name)); }
}
