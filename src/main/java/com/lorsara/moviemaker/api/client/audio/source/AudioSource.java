/*
 * Wraps one OpenAL source id: it plays, pauses and stops the source, streams audio by swapping
 * processed buffers for new ones, and sets spatial and attenuation properties. When the OpenAL
 * capabilities report EFX, an EFXSource is attached and applied on each play, using the echo
 * delay, chorus depth and volume kept here. The initialized flag guards the lifecycle: once
 * destroy clears it, state queries report stopped without touching the deleted id.
 */
package com.lorsara.moviemaker.api.client.audio.source;

import com.lorsara.lib.mtjava.floats.OptionalFloat;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.audio.buffer.SoundBuffer;
import com.lorsara.moviemaker.api.client.audio.error.EFXEffectException;
import com.lorsara.moviemaker.api.client.audio.source.efx.EFXSource;
import com.lorsara.moviemaker.api.client.audio.source.efx.EFXType;
import com.lorsara.moviemaker.core.MovieMaker;

import java.nio.ByteBuffer;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.openal.AL;

import static org.lwjgl.openal.AL10.*;
import static org.lwjgl.openal.AL11.*;

@OnlyIn(Dist.CLIENT)
public class AudioSource
{
    /**
     * Starts true because the constructor generates the source id. The compareAndSet in destroy
     * lets only the first call delete the id, even if several threads call destroy.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(true);

    @Nullable
    private final EFXSource efx;

    private float echoDelay = 0.016f;
    private float chorusDepth = 0.1f;
    private float volume = 1.0f;

    private final boolean supportEfx = AL.getCapabilities().ALC_EXT_EFX;
    private final int source;

    public AudioSource() {
        this.source = alGenSources();
        // efx is non-null exactly when supportEfx is true.
        this.efx = supportEfx ? new EFXSource(source) : null;
    }

    public void play(@Nullable LevelAccessor accessor, @Nullable BlockPos blockPos) {
        // A paused source is not playing, so play also resumes it and reapplies EFX, while unpause
        // only resumes.
        if (!isPlaying())
        {
            alSourcePlay(this.source);
            this.getEFX().ifPresent(efx -> {
                try {
                    efx.apply(accessor, blockPos, this.getEchoDelay(), this.getChorusDepth(), this.getVolume());
                } catch (EFXEffectException e) {
                    MovieMaker.LOGGER.error("Error during applying EFX effects!", e);
                }
            });
        }
    }

    public void pause() {
        if (this.isPlaying()) {
            alSourcePause(this.source);
        }
    }

    public void unpause() {
        if (this.isPaused()) {
            alSourcePlay(this.source);
        }
    }

    public void stop() {
        if (this.initialized.get() && (this.isPlaying() || this.isPaused())) {
            alSourceStop(this.source);
        }
    }

    public void destroy() {
        if (this.initialized.compareAndSet(true, false)) {
            this.stop();
            alDeleteSources(this.source);
        }
    }

    public void updateStream(@Nullable ByteBuffer data, short format, int sampleRate) {
        // Worked case: if OpenAL reports 3 processed buffers, all 3 are unqueued and deleted, then
        // 3 new buffers are built from data and queued. With null data the 3 are removed and
        // nothing replaces them.
        this.pumpBuffers(this.removeProcessedBuffers(), data, format, sampleRate);
    }

    private void pumpBuffers(int size, @Nullable ByteBuffer data, short format, int sampleRate) {
        for(int i = 0; i < size; ++i) {
            if (data != null) {
                new SoundBuffer(format, sampleRate, data)
                        .releaseAlBuffer().ifPresent(id -> alSourceQueueBuffers(this.source, id));
            }
        }
    }

    private int removeProcessedBuffers() {
        int processed = alGetSourcei(this.source, AL_BUFFERS_PROCESSED);
        if (processed > 0) {
            int[] id = new int[processed];

            alSourceUnqueueBuffers(this.source, id);
            alDeleteBuffers(id);
        }

        return processed;
    }

    public void setPosition(Vec3f pos) {
        alSourcefv(this.source, AL_POSITION, new float[]{pos.x(), pos.y(), pos.z()});
    }

    public void setVelocity(Vec3f velocity) {
        alSourcefv(this.source, AL_VELOCITY, new float[]{velocity.x(), velocity.y(), velocity.z()});
    }

    public void setVolume(float volume) {
        alSourcef(this.source, AL_GAIN, volume);
        // Cached for play, which passes it to EFX; getVolume reads this cache, not OpenAL.
        this.volume = volume;
    }

    public void setPitch(float pitch) {
        alSourcef(this.source, AL_PITCH, pitch);
    }

    public void setLooping(boolean looping) {
        alSourcei(this.source, AL_LOOPING, looping ? AL_TRUE : AL_FALSE);
    }

    public void setRelative(boolean isRelative) {
        alSourcei(this.source, AL_SOURCE_RELATIVE, isRelative ? AL_TRUE : AL_FALSE);
    }

    public void enableAttenuation(float referenceDist) {
        // Unlike AttenuationFunction, this uses a rolloff of 1 and a maximum distance of 0.
        alSourcei(this.source, AL_DISTANCE_MODEL, AL_EXPONENT_DISTANCE);

        alSourcef(this.source, AL_REFERENCE_DISTANCE, referenceDist);
        alSourcef(this.source, AL_ROLLOFF_FACTOR, 1.0f);
        alSourcef(this.source, AL_MAX_DISTANCE, 0.0f);
    }

    public void setEchoDelay(float value) {
        // A value is stored only when an ECHO effect is registered on the EFX source; otherwise it
        // is dropped. getEchoDelay returns empty under the same test.
        if (supportEfx && getEFX().map(efx -> efx.getEffects().containsKey(EFXType.ECHO)).orElse(false)) {
            this.echoDelay = value;
        }
    }

    public void setChorusDepth(float value) {
        // Same rule as setEchoDelay, keyed on CHORUS.
        if (supportEfx && getEFX().map(efx -> efx.getEffects().containsKey(EFXType.CHORUS)).orElse(false)) {
            this.chorusDepth = value;
        }
    }

    public void disableAttenuation() {
        alSourcei(this.source, AL_DISTANCE_MODEL, AL_NONE);
    }

    public Optional<EFXSource> getEFX() {
        return Optional.ofNullable(this.efx);
    }

    public OptionalFloat getEchoDelay() {
        return this.supportEfx && this.getEFX().map(efx -> efx.getEffects().containsKey(EFXType.ECHO)).orElse(false) ?
                OptionalFloat.of(this.echoDelay) : OptionalFloat.empty();
    }

    public OptionalFloat getChorusDepth() {
        return this.supportEfx && this.getEFX().map(efx -> efx.getEffects().containsKey(EFXType.CHORUS)).orElse(false) ?
                OptionalFloat.of(this.chorusDepth) : OptionalFloat.empty();
    }

    public boolean isPlaying() {
        return this.getState() == AL_PLAYING;
    }

    public boolean isPaused() {
        return this.getState() == AL_PAUSED;
    }

    public boolean isStopped() {
        return this.getState() == AL_STOPPED;
    }

    public boolean isSupportEfx() {
        return this.supportEfx;
    }

    public float getVolume() {
        return this.volume;
    }

    public int getSourceID() {
        return this.source;
    }

    private int getState() {
        // After destroy the id may already be deleted, so a fixed stopped answer is returned
        // instead of querying it.
        return !initialized.get() ? AL_STOPPED : alGetSourcei(this.source, AL_SOURCE_STATE);
    }

    @Override
    public String toString() {
        return "SRC: " + this.getSourceID();
    }
}
