/*
 * A mutable float value paired with the interpolation used when it becomes a keyframe. CameraPoint
 * holds one per camera property, and CameraPath reads both the value and the interpolation.
 */
package com.lorsara.moviemaker.common.camera.info.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.floats.func.FloatSupplier;
import com.lorsara.lib.mtjava.math.interpolation.Interpolation;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;

public class CameraComponent implements FloatSupplier {

    public static final Codec<CameraComponent> CODEC
            = RecordCodecBuilder.create(instance -> {
           // Encodes "Value" plus a byte "InterpolationID" taken from
           // Interpolations.INTERPOLATIONS. That ID picks which interpolation's codec handles the
           // nested "interpolation" data, so the interpolation cannot be decoded without a known
           // ID.
           return instance.group(
                   Codec.FLOAT.fieldOf("Value").forGetter(CameraComponent::getAsFloat),
                   Codec.BYTE.dispatchMap("InterpolationID", Interpolations.INTERPOLATIONS::getIdOrThrow,
                           id -> Interpolations.INTERPOLATIONS.getOrDefault(id).get().codec().fieldOf("interpolation").codec()).forGetter(CameraComponent::getInterpolation)
                                  ).apply(instance, (value, interpolation) -> new CameraComponent(value, interpolation)
           );
    });

    /**
     * Changed in place through setValue, so every holder of this component sees the new value.
     */
    private float value;
    private Interpolation interpolation;

    public CameraComponent(float value, Interpolation interpolation) {
        this.value = value;
        this.interpolation = interpolation;
    }

    @Override
    public float getAsFloat() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public Interpolation getInterpolation() {
        return this.interpolation;
    }

    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }
}
