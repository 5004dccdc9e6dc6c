// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    private static final ResourceKey<Registry<Biome>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));
    public static final TagKey<Biome> f_263828_ = bind("snow_golem_melts");

    private BiomeTags() {}

    private static TagKey<Biome> bind(String name) { return TagKey.m_203882_(REGISTRY, new ResourceLocation(name)); }
}
