/*
 * A ModelPartCustomization can be attached to a model part for each thread and applied every time
 * the part is translated and rotated. set and get store and read it in a ThreadLocal. The tail
 * hook on translateAndRotate applies it to the PoseStack after the vanilla transform and drives
 * the part's f_104207_ field from it.
 */
package com.lorsara.moviemaker.core.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.moviemaker.api.client.model.unique.ModelPartCustomizationHolder;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;

import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ModelPart.class)
public abstract class ModelPartMixin implements ModelPartCustomizationHolder {

    @Unique
    private final ThreadLocal<ModelPartCustomization> mm$customization = ThreadLocal.withInitial(() -> null);

    @Inject(method = "translateAndRotate", at = @At("TAIL"))
    public void applyCustomizations(PoseStack pPoseStack, CallbackInfo ci) {
        ModelPart link = (ModelPart) (Object) this;
        if (this.get() != null) {
            this.get().apply(pPoseStack);
            // f_104207_ takes the customization's isVisible() result.
            link.f_104207_ = this.get().isVisible();
        } else {
            // With no customization, f_104207_ is forced to true on every call, overwriting any
            // other value it held.
            link.f_104207_ = true;
        }

    }

    @Override
    public ModelPartCustomization get() {
        return mm$customization.get();
    }

    @Override
    public void set(ModelPartCustomization customization) {
        mm$customization.set(customization);
    }
}
