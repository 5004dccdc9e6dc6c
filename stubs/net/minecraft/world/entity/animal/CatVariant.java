// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public record CatVariant(ResourceLocation texture) {
    static {
        for (String name : new String[]{"tabby", "black", "red", "siamese", "british_shorthair", "calico", "persian", "ragdoll", "white", "jellie", "all_black"}) {
            Registry.m_122961_(BuiltInRegistries.f_256754_, name, new CatVariant(new ResourceLocation("textures/entity/cat/" + name + ".png")));
        }
    }
}
