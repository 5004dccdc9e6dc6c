/*
 * Pairs a shader name with functions that compute each named uniform's float from a
 * CameraProfileClientWrap. The codec writes only the entry's byte ID in
 * CameraShaderEffects.SHADERS under "ID", and decoding returns the record SHADERS holds for that
 * ID rather than building a new one.
 */
package com.lorsara.moviemaker.common.camera.info;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.floats.func.ToFloatFunction;
import com.lorsara.moviemaker.client.camera.CameraProfileClientWrap;
import com.lorsara.moviemaker.client.camera.CameraShaderEffects;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public record CameraShaderInfo(String name, Map<String, ToFloatFunction<CameraProfileClientWrap>> uniformStorage) {

    public static final Codec<CameraShaderInfo> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(Codec.BYTE.fieldOf("ID").forGetter(CameraShaderEffects.SHADERS::getIdOrThrow))
            .apply(instance, id -> CameraShaderEffects.SHADERS.getOrDefault(id).get()));

    /**
     * A name of "blur" resolves to MovieMaker.id("shaders/blur").
     */
    public ResourceLocation getLocation() {
        return MovieMaker.id("shaders/" + this.name);
    }
}
