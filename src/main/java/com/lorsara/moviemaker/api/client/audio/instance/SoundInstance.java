/*
 * Mutable description of one playable sound: the file location, a selection weight, position and
 * velocity, gain settings and optional effect data. The effect types, echo delay and chorus depth
 * are only stored while hasEfx is true, so setHasEfx(true) has to come before they are set.
 * Location and weight are fixed when the object is built, and everything else can change through
 * setters.
 */
package com.lorsara.moviemaker.api.client.audio.instance;

import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.audio.source.AttenuationFunction;
import com.lorsara.moviemaker.api.client.audio.source.efx.EFXType;

import java.nio.file.Path;
import java.util.EnumSet;

public class SoundInstance {

    /**
     * Filled only through addEffectType; getEffectTypes returns this same set, so callers can
     * change it directly.
     */
    private final EnumSet<EFXType> types = EnumSet.noneOf(EFXType.class);

    /**
     * These are final objects: the constructors and setters write into them through set instead of
     * replacing them.
     */
    private final Vec3f position = new Vec3f();
    private final Vec3f velocity = new Vec3f();

    private AttenuationFunction attenuation = AttenuationFunction.NONE;

    private float volume;
    private float pitch;
    private float attenuationDistance;
    private float echoDelay;
    private float chorusDepth;

    private boolean hasEfx;
    private boolean relative;
    private boolean looping;

    private final int weight;
    private final Path location;

    public SoundInstance(Path location, int weight, Vec3f position) {
        // Uses defaults of volume 1.0, pitch 1.0, attenuation distance 0.5 and effects off.
        this(location, weight, position, 1.0F, 1.0F, 0.5F);
    }

    public SoundInstance(Path location, int weight, Vec3f position, float volume, float pitch, float attenuationDistance) {
        this(location, weight, position, volume, pitch, attenuationDistance, false);
    }

    /**
     * Leaves velocity at a fresh Vec3f, attenuation at NONE, echo delay and chorus depth at 0, and
     * relative and looping false.
     */
    public SoundInstance(Path location, int weight, Vec3f position, float volume, float pitch, float attenuationDistance, boolean hasEfx) {

        this.location = location;
        this.weight = weight;

        this.position.set(position);

        this.volume = volume;
        this.pitch = pitch;
        this.attenuationDistance = attenuationDistance;

        this.hasEfx = hasEfx;
    }

    public SoundInstance(Path location, AttenuationFunction attenuation, int weight, Vec3f position, Vec3f velocity, float volume, float pitch, float attenuationDistance, float echoDelay, float chorusDepth, boolean hasEfx, boolean relative, boolean looping) {

        this.location = location;

        this.attenuation = attenuation;
        this.weight = weight;

        this.position.set(position);
        this.velocity.set(velocity);

        this.volume = volume;
        this.pitch = pitch;
        this.attenuationDistance = attenuationDistance;

        this.echoDelay = echoDelay;
        this.chorusDepth = chorusDepth;

        this.hasEfx = hasEfx;
        this.relative = relative;
        this.looping = looping;
    }

    /**
     * Ignored while hasEfx is false, and adding a type that is already present leaves the set
     * unchanged.
     */
    public void addEffectType(EFXType type) {
        if (hasEfx) {
            types.add(type);
        }
    }

    /**
     * Delegates to the current attenuation function with the given source id and this instance's
     * attenuation distance.
     */
    public void applyAttenuation(int source) {
        this.attenuation.apply(source, this.attenuationDistance);
    }

    public void setPosition(Vec3f position) {
        // This compares by reference: only the shared Vec3f.ZERO instance leads to destroy, and
        // any other vector holding zeros is passed to set like any other value.
        if (position != Vec3f.ZERO) {
            this.position.set(position);
        } else {
            this.position.destroy();
        }
    }

    public void setVelocity(Vec3f velocity) {
        this.velocity.set(velocity);
    }

    public void setAttenuation(AttenuationFunction attenuation) {
        this.attenuation = attenuation;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setAttenuationDistance(float attenuationDistance) {
        this.attenuationDistance = attenuationDistance;
    }

    /**
     * Ignored unless hasEfx is already true, e.g. setEchoDelay(0.3f) called before setHasEfx(true)
     * keeps the earlier value.
     */
    public void setEchoDelay(float echoDelay) {
        if (hasEfx) this.echoDelay = echoDelay;
    }

    public void setChorusDepth(float chorusDepth) {
        if (hasEfx) this.chorusDepth = chorusDepth;
    }

    /**
     * Turning effects off keeps the types, echo delay and chorus depth already stored and only
     * blocks later changes to them.
     */
    public void setHasEfx(boolean hasEfx) {
        this.hasEfx = hasEfx;
    }

    public void setRelative(boolean relative) {
        this.relative = relative;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * Returns the internal set itself, not a copy.
     */
    public EnumSet<EFXType> getEffectTypes() {
        return this.types;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public float getEchoDelay() {
        return echoDelay;
    }

    public float getChorusDepth() {
        return chorusDepth;
    }

    public boolean hasEfx() {
        return hasEfx;
    }

    public boolean isRelative() {
        return relative;
    }

    public boolean isLooping() {
        return looping;
    }

    public Path getLocation() {
        return location;
    }
}
