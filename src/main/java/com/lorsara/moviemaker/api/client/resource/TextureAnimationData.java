/*
 * Describes texture animation, decoded through a codec; a missing framerate or frame list falls
 * back to a default.
 */
package com.lorsara.moviemaker.api.client.resource;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

public record TextureAnimationData(Optional<List<Integer>> frames, Optional<Integer> framerate, boolean interpolate) {

    /**
     * Only interpolate is required; decoding fails without it.
     */
    public static final Codec<TextureAnimationData> CODEC = RecordCodecBuilder.create($ -> $.group(
            Codec.INT.listOf().optionalFieldOf("frames").forGetter(TextureAnimationData::frames),
            Codec.INT.optionalFieldOf("framerate").forGetter(TextureAnimationData::framerate),
            Codec.BOOL.fieldOf("interpolate").forGetter(TextureAnimationData::interpolate)
    ).apply($, TextureAnimationData::new));

    public int getFramerate() {
        return this.framerate().isPresent() ? this.framerate().get() : 1;
    }

    /**
     * A frames list [0, 1, 1, 2] gives 4 whatever h is; without a list, h is returned.
     */
    public int getTotalFrames(int h) {
        return this.frames().isPresent() ? this.frames().get().size() : h;
    }
}
