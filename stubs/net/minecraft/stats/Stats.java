// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Stats {
    public static final StatType<ResourceLocation> f_12988_ = register("custom", new StatType<>(BuiltInRegistries.f_256771_));

    private static <T> StatType<T> register(String name, StatType<T> type) {
        ForgeRegistries.STAT_TYPES.register(new ResourceLocation(name), type);
        return type;
    }
}
