/*
 * Record holding a model location, four boolean loading options and a nullable material override
 * string.
 */
package com.lorsara.moviemaker.api.client.model.format.obj.data;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public record OBJModelParameters
(
        ResourceLocation modelLocation,
        boolean autoCulling,
        boolean shade,
        boolean flipV,
        boolean emissiveAmbient,
        @Nullable String mtlOverride
)
{
    @Override
    @Nullable
    public String mtlOverride()
    {
        return mtlOverride;
    }
}
