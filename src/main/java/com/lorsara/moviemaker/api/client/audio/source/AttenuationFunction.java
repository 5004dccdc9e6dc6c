/*
 * Names distance attenuation settings and writes each setting's distance model, reference
 * distance, maximum distance and rolloff factor onto a given OpenAL source id; the name serves as
 * the string form.
 */
package com.lorsara.moviemaker.api.client.audio.source;

import net.minecraft.util.StringRepresentable;

import static org.lwjgl.openal.AL10.*;
import static org.lwjgl.openal.AL11.*;

public enum AttenuationFunction implements StringRepresentable
{
    /**
     * Makes no OpenAL call, so whatever settings the source already had stay in place.
     */
    NONE("none", Func.EMPTY),

    LINEAR("linear", (source, dist) -> {
        alSourcei(source, AL_DISTANCE_MODEL, AL_LINEAR_DISTANCE);

        alSourcef(source, AL_REFERENCE_DISTANCE, dist);
        // The three non-empty settings all use a maximum distance of 1 and take the caller's
        // distance as the reference distance; they differ only in model and rolloff factor.
        alSourcef(source, AL_MAX_DISTANCE, 1.0f);
        alSourcef(source, AL_ROLLOFF_FACTOR, 0.0f);
    }),

    QUAD("quad", (source, dist) -> {
        alSourcei(source, AL_DISTANCE_MODEL, AL_EXPONENT_DISTANCE);

        alSourcef(source, AL_REFERENCE_DISTANCE, dist);
        alSourcef(source, AL_MAX_DISTANCE, 1.0f);
        alSourcef(source, AL_ROLLOFF_FACTOR, 2.0f);
    }),

    SMOOTHSTEP("smoothstep", (source, dist) -> {
        alSourcei(source, AL_DISTANCE_MODEL, AL_LINEAR_DISTANCE);

        alSourcef(source, AL_REFERENCE_DISTANCE, dist);
        alSourcef(source, AL_MAX_DISTANCE, 1.0f);
        alSourcef(source, AL_ROLLOFF_FACTOR, 0.5f);
    });

    private final Func alFunc;
    private final String name;

    @FunctionalInterface
    private interface Func
    {
        Func EMPTY = (source, dist) -> {
        };
        void apply(int source, float distance);
    }

    AttenuationFunction(String name, Func alFunc) {
        this.name = name;
        this.alFunc = alFunc;
    }

    @Override
    public String m_7912_() {
        return this.name;
    }

    public void apply(int source, float distance) {
        this.alFunc.apply(source, distance);
    }
}
