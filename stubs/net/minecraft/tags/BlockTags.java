// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private static final ResourceKey<Registry<Block>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("block"));
    public static final TagKey<Block> f_13042_ = bind("piglin_repellents");
    public static final TagKey<Block> f_13076_ = bind("fire");
    public static final TagKey<Block> f_13084_ = bind("hoglin_repellents");
    public static final TagKey<Block> f_13089_ = bind("wool");
    public static final TagKey<Block> f_215838_ = bind("wool_carpets");

    private BlockTags() {}

    private static TagKey<Block> bind(String name) { return TagKey.m_203882_(REGISTRY, new ResourceLocation(name)); }
}
