// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    private static final ResourceKey<Registry<Fluid>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("fluid"));
    public static final TagKey<Fluid> f_13131_ = bind("water");
    public static final TagKey<Fluid> f_13132_ = bind("lava");

    private FluidTags() {}

    private static TagKey<Fluid> bind(String name) { return TagKey.m_203882_(REGISTRY, new ResourceLocation(name)); }
}
