package com.lorsara.moviemaker.common.camera.info.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.concurrent.AtomicByte;
import com.lorsara.lib.mtjava.floats.func.FloatSupplier;
import com.lorsara.lib.mtjava.math.interpolation.Interpolation;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;

public class CameraComponent implements FloatSupplier {

    public static final Codec<CameraComponent> CODEC
            = RecordCodecBuilder.create(instance -> {
        AtomicByte interpID = new AtomicByte();
           return instance.group(
                   Codec.FLOAT.fieldOf("Value").forGetter(CameraComponent::getAsFloat),
                   Codec.BYTE.fieldOf("InterpolationID").forGetter(g -> {
                       byte id = Interpolations.INTERPOLATIONS.getIdOrThrow(g.getInterpolation());
                       interpID.set(id); return id;
                   }),
                   Interpolations.INTERPOLATIONS.getOrDefault(interpID.get()).get().codec().fieldOf("interpolation").forGetter(CameraComponent::getInterpolation)
                                  ).apply(instance, (value, unused, interpolation) -> new CameraComponent(value, interpolation)
           );
    });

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
