/*
 * Lets a sound play at random intervals: tick draws a delay and counts it down, and canPlay allows
 * play once the count reaches zero, then resets the state to -1 so the next tick draws a new
 * delay. Because the state starts at -1 and -1 also passes the check, canPlay allows play before
 * the first tick and again after each play until a tick draws a new delay.
 */
package com.lorsara.moviemaker.api.client.audio.instance;

import com.lorsara.lib.mtjava.math.vec.Vec3f;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class AmbientPlayCondition implements TickablePlayCondition {

    private final RandomSource random = RandomSource.m_216327_();
    /**
     * -1 means no delay has been drawn yet, a positive value is the number of ticks left, and 0
     * means ready.
     */
    private int lastDelay = -1;


    private int minDelay = 50;
    private int maxDelay = 100;

    @Override
    public Future<Boolean> canPlay(Level level, Vec3f position, SoundInstance sound) {

        // The future is already complete, so the thenAccept callback runs in this thread before
        // the return, and the reset to -1 is done by the time the caller sees true.
        CompletableFuture<Boolean> future = CompletableFuture.completedFuture(lastDelay <= 0);
        future.thenAccept(bool -> {
            if (bool) {
                lastDelay = -1;
            }
        });

        return future;
    }

    @Override
    public void tick(Level level) {
        if (lastDelay == -1) {
            lastDelay = getDelay();
        } else if (lastDelay > 0) {
            lastDelay--;
        }
    }

    public int getDelay() {
        int min;
        int max;
        // Bounds given in the opposite order are swapped, e.g. min 120 and max 80 become 80 and
        // 120 before being passed to Mth.m_216287_.
        if (minDelay > maxDelay) {
            max = minDelay;
            min = maxDelay;
        } else {
            min = minDelay;
            max = maxDelay;
        }

        return Mth.m_216287_(random, min, max);
    }

    public void setMinDelay(int minDelay) {
        this.minDelay = minDelay;
    }

    public void setMaxDelay(int maxDelay) {
        this.maxDelay = maxDelay;
    }
}
