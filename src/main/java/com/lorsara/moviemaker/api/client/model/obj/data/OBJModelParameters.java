/*
 * Holds the settings for loading an OBJ model: its location, four boolean flags, and a material
 * override that may be null.
 */
package com.lorsara.moviemaker.api.client.model.obj.data;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public record OBJModelParameters(
        ResourceLocation modelLocation,
        boolean autoCulling,
        boolean shade,
        boolean flipV,
        boolean emissiveAmbient,
        @Nullable String mtlOverride)
{
    @Nullable
    public String mtlOverride() {
        return this.mtlOverride;
    }
}
