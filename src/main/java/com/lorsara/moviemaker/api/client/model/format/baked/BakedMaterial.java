/*
 * Immutable render settings for one BakedPart: an optional shader, an optional colour tint, and a
 * texture that is used only when textured is true.
 */
package com.lorsara.moviemaker.api.client.model.format.baked;

import com.lorsara.lib.mtjava.util.SimpleARGB;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public record BakedMaterial(String name, @Nullable Supplier<ShaderInstance> shader, @Nullable SimpleARGB argb, ResourceLocation texture, boolean textured){
    /**
     * Default material: it has no shader, no tint and is not textured, so BakedPart.transform
     * applies nothing from it.
     */
    public static final BakedMaterial EMPTY = new BakedMaterial("empty", null, null, ResourceIO.EMPTY, false);
}
