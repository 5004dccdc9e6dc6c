// Replacement for ToadLib (not the library): an optional link to another mod, active when that mod is loaded.
package com.lorsara.lib.api.integration;

import net.minecraftforge.fml.ModList;

public interface Integration {
    String modid();

    default boolean isLoaded() { return ModList.get().isLoaded(modid()); }
}
