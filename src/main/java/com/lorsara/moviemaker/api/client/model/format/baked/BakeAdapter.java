/*
 * Bakes a model into B and unloads B back into a model, both through parser BM.
 */
package com.lorsara.moviemaker.api.client.model.format.baked;

import org.jetbrains.annotations.Nullable;

public interface BakeAdapter<T, B, BM>
{
    B bake(T model, BM parser, @Nullable BakedModel owner);

    T unload(B bakedModel, BM parser);
}
