// Replacement for ToadLib (not the library): creating a mod's config loads it from, or writes it to, the game's config folder.
package com.lorsara.lib.api.config;

import net.minecraftforge.fml.loading.FMLPaths;

public final class ToadConfigs {
    private ToadConfigs() {}

    public static <C extends ToadConfig> C create(String modid, C config) {
        config.load(FMLPaths.CONFIGDIR.get().resolve(modid + ".json"));
        return config;
    }
}
