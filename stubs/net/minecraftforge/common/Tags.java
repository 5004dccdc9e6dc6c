// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.common;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        private static final ResourceKey<Registry<Block>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("block"));
        public static final TagKey<Block> BARRELS = tag("barrels");
        public static final TagKey<Block> CHESTS = tag("chests");
        public static final TagKey<Block> COBBLESTONE = tag("cobblestone");

        private static TagKey<Block> tag(String name) {
            return TagKey.m_203882_(REGISTRY, new ResourceLocation("forge", name));
        }
    }
}
