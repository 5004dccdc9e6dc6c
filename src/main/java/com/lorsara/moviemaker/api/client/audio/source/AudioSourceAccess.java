/*
 * Tracks the audio sources handed out by an AudioDevice through handles, running acquisition,
 * per-tick stream updates and per-source actions on one Executor. A handle joins the identity set
 * when its source is acquired. It leaves the set, and its source goes back to the device, once a
 * tick finds that source stopped or clear is called.
 */
package com.lorsara.moviemaker.api.client.audio.source;

import com.google.common.collect.Sets;
import com.mojang.blaze3d.audio.Library;
import com.lorsara.moviemaker.api.client.audio.AudioDevice;
import com.lorsara.moviemaker.api.client.audio.error.DeviceException;
import com.lorsara.moviemaker.core.MovieMaker;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class AudioSourceAccess
{
    /**
     * Identity-based, so handles are told apart by reference. It is changed inside executor tasks
     * and also directly by clear on the calling thread.
     */
    private final Set<SRCHandle> handles = Sets.newIdentityHashSet();
    private final AudioDevice device;
    private final Executor executor;

    public AudioSourceAccess(AudioDevice device, Executor executor) {
        this.device = device;
        this.executor = executor;
    }

    public CompletableFuture<SRCHandle> createHandle(Library.Pool pool) {
        CompletableFuture<SRCHandle> future = new CompletableFuture<>();

        // If the device has no source for the pool, the future completes with null rather than
        // exceptionally, so callers must check for null.
        this.executor.execute(() -> device.acquireSource(pool).ifPresentOrElse(source -> {
            SRCHandle handle = new SRCHandle(source);
            this.handles.add(handle);

            future.complete(handle);
        }, () -> future.complete(null)));

        return future;
    }

    public void executeOnHandles(Consumer<Stream<AudioSource>> action) {
        this.executor.execute(() -> action.accept(
                this.handles.stream().map(handle -> handle.source).filter(Objects::nonNull)));
    }

    public void scheduleTick(@Nullable ByteBuffer data, short format, int sampleRate) {
        // Every tracked source gets the same data, format and rate. A source found stopped after
        // its update is released and removed through the iterator, which keeps the loop from
        // throwing a concurrent modification error.
        this.executor.execute(() -> {
            Iterator<SRCHandle> iterator = this.handles.iterator();

            while (iterator.hasNext()) {
                SRCHandle handle = iterator.next();
                if (handle != null && handle.source != null) {
                    handle.source.updateStream(data, format, sampleRate);

                    if (handle.source.isStopped()) {
                        handle.release();
                        iterator.remove();
                    }
                }
            }
        });
    }

    public void clear() {
        this.handles.forEach(SRCHandle::release);
        this.handles.clear();
    }

    @OnlyIn(Dist.CLIENT)
    public class SRCHandle
    {
        @Nullable
        private AudioSource source;
        /**
         * Set once by release and never cleared; it marks the handle, not the OpenAL state.
         */
        private boolean stopped;

        public SRCHandle(@Nullable AudioSource source) {
            this.source = source;
        }

        public void execute(Consumer<AudioSource> action) {
            AudioSourceAccess.this.executor.execute(() -> {
                if (this.source != null) {
                    action.accept(this.source);
                }
            });
        }

        public boolean isStopped() {
            return this.stopped;
        }

        /**
         * A DeviceException is logged rather than thrown, and source is nulled either way, so
         * later execute calls on this handle do nothing.
         */
        public void release() {
            this.stopped = true;

            try {
                AudioSourceAccess.this.device.releaseSource(this.source);
            } catch (DeviceException e) {
                MovieMaker.LOGGER.error("Error during releasing audio device on '{}'!", this.source, e);
            }

            this.source = null;
        }
    }
}
