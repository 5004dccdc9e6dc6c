/*
 * Mirrors the OpenAL listener's position, velocity, orientation and gain in Java fields, and
 * pushes a value to OpenAL only when it differs from the cached one. Repeated per-frame updates
 * with unchanged values therefore cost no native call. Because each comparison is against the
 * cache, OpenAL and these fields stay in step only while every change goes through the setters.
 */
package com.lorsara.moviemaker.api.client.audio.listener;

import com.lorsara.lib.mtjava.math.vec.Vec3f;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.openal.AL10;

@OnlyIn(Dist.CLIENT)
public class AudioListener
{
    /**
     * The getter returns this object. Changing it directly updates the cache without reaching
     * OpenAL, and a later setPosition with that same value is then skipped.
     */
    private final Vec3f position;
    private final Vec3f velocity;
    private ListenerOrientation orientation;
    private float gain;

    public AudioListener() {
        this.position = new Vec3f();
        this.velocity = new Vec3f();
        this.orientation = ListenerOrientation.DEFAULT;
        this.gain = 1.0f;
    }

    public void setPosition(Vec3f position) {
        if (!this.position.equals(position)) {
            this.position.set(position);

            AL10.alListenerfv(AL10.AL_POSITION, new float[]{position.x(), position.y(), position.z()});
        }
    }

    public void setVelocity(Vec3f velocity) {
        if (!this.velocity.equals(velocity)) {
            this.velocity.set(velocity);

            AL10.alListenerfv(AL10.AL_VELOCITY, new float[]{velocity.x(), velocity.y(), velocity.z()});
        }
    }

    public void setOrientation(ListenerOrientation orientation) {
        if (!this.orientation.equals(orientation)) {
            this.orientation = orientation;

            this.orientation.apply();
        }
    }

    public void setGain(float gain) {
        if (this.gain != gain) {
            this.gain = gain;

            AL10.alListenerf(AL10.AL_GAIN, gain);
        }
    }

    /**
     * Gain is left untouched; only the spatial values go back to zero and DEFAULT.
     */
    public void reset() {
        this.setPosition(Vec3f.ZERO);
        this.setVelocity(Vec3f.ZERO);
        this.setOrientation(ListenerOrientation.DEFAULT);
    }

    public Vec3f getPosition() {
        return this.position;
    }

    public Vec3f getVelocity() {
        return this.velocity;
    }

    public ListenerOrientation getOrientation() {
        return this.orientation;
    }

    public float gain() {
        return this.gain;
    }
}
