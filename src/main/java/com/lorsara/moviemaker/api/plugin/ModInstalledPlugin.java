// The mixin config plugin that applies its config's mixins only when the named mod is loaded.
package com.lorsara.moviemaker.api.plugin;

import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

public abstract class ModInstalledPlugin implements IMixinConfigPlugin {

    private final String modid;

    protected ModInstalledPlugin(String modid) {
        this.modid = modid;
    }

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Every mixin in the config gets the same answer. The target and mixin names are not
        // looked at.
        return ModList.get().isLoaded(this.modid);
    }
}
