/*
 * Client-side contract for handing out AudioSource instances up to a capacity, taking them back,
 * and disposing of all of them through cleanup.
 */
package com.lorsara.moviemaker.api.client.audio.source.pool;

import com.lorsara.moviemaker.api.client.audio.source.AudioSource;

import java.util.Optional;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public interface AudioSourcePool {

    Optional<AudioSource> acquire();

    boolean release(AudioSource source);

    void cleanup();

    int getMaxCount();

    int getUsedCount();

}
