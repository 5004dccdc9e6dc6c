// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public record FrogVariant(ResourceLocation texture) {
    public static final FrogVariant f_218186_ = register("temperate", "temperate_frog");
    public static final FrogVariant f_218187_ = register("warm", "warm_frog");
    public static final FrogVariant f_218188_ = register("cold", "cold_frog");

    private static FrogVariant register(String name, String texture) {
        return Registry.m_122961_(BuiltInRegistries.f_256770_, name, new FrogVariant(new ResourceLocation("textures/entity/frog/" + texture + ".png")));
    }
}
