/*
 * Caps how many AudioSource instances are live at once, creating a fresh one on each acquire,
 * tracking it until release or cleanup destroys it.
 */
package com.lorsara.moviemaker.api.client.audio.source.pool;

import com.google.common.collect.Sets;
import com.lorsara.moviemaker.api.client.audio.source.AudioSource;

import java.util.Optional;
import java.util.Set;

public class CountingAudioSourcePool implements AudioSourcePool {

    private final int limit;
    /**
     * Identity set, so membership depends on reference equality rather than equals.
     */
    private final Set<AudioSource> activeChannels = Sets.newIdentityHashSet();

    public CountingAudioSourcePool(int limit) {
        this.limit = limit;
    }

    @Override
    public Optional<AudioSource> acquire() {
        // A limit of zero or less makes every acquire return empty.
        if(this.activeChannels.size() >= this.limit) {
            return Optional.empty();
        }else {
            AudioSource source = new AudioSource();
            this.activeChannels.add(source);
            return Optional.of(source);
        }
    }

    @Override
    public boolean release(AudioSource source) {
        // A source the pool is not tracking, including one already released, is neither destroyed
        // again nor counted.
        if(!this.activeChannels.remove(source)) {
            return false;
        }else {
            source.destroy();
            return true;
        }
    }

    @Override
    public void cleanup() {
        // Sources still held by callers are destroyed as well, and the set is emptied afterwards.
        this.activeChannels.forEach(AudioSource::destroy);
        this.activeChannels.clear();
    }

    @Override
    public int getMaxCount() {
        return limit;
    }

    @Override
    public int getUsedCount() {
        return this.activeChannels.size();
    }

}
