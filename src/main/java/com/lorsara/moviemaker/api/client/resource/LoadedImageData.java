/*
 * Pairs a texture location with its pixel width and height; EMPTY uses ResourceIO.EMPTY with size
 * zero.
 */
package com.lorsara.moviemaker.api.client.resource;

import com.lorsara.moviemaker.api.utils.resource.ResourceIO;

import net.minecraft.resources.ResourceLocation;

public record LoadedImageData(ResourceLocation location, int w, int h) {

    public static final LoadedImageData EMPTY = new LoadedImageData(ResourceIO.EMPTY, 0, 0);
}
