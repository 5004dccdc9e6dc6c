// Replacement for SpongePowered Mixin (not the library): the config plugin a mixin config names; the applier asks it which mixins apply.
package org.spongepowered.asm.mixin.extensibility;

public interface IMixinConfigPlugin {
    void onLoad(String mixinPackage);

    boolean shouldApplyMixin(String targetClassName, String mixinClassName);
}
