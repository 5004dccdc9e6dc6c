// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class DeserializationContext {
    private final ResourceLocation f_25865_;

    public DeserializationContext(ResourceLocation id) { this.f_25865_ = id; }

}
