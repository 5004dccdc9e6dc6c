/*
 * Enforces a cooldown between plays: tick decrements a counter while it is zero or more, and once
 * it drops below zero canPlay allows play and reloads the counter with the cooldown, which is 200
 * ticks unless changed.
 */
package com.lorsara.moviemaker.api.client.audio.instance;

import com.lorsara.lib.mtjava.math.vec.Vec3f;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.level.Level;

public class DelayedPlayCondition implements TickablePlayCondition {

    private final AtomicInteger ticks;

    private int cooldown;
    public DelayedPlayCondition() {
        // cooldown is still 0 when it is read here, so the counter starts at 0; one tick brings it
        // to -1, which allows the first play.
        this.ticks =  new AtomicInteger(cooldown);
        this.cooldown = 200;
    }

    @Override
    public Future<Boolean> canPlay(Level level, Vec3f position, SoundInstance sound) {

        CompletableFuture<Boolean> task = CompletableFuture.completedFuture(ticks.get() < 0);
        task.thenAccept(bool -> {
            if (bool) ticks.set(cooldown);
        });

        return task;
    }

    @Override
    public void tick(Level level) {
        if (ticks.get() >= 0) {
            ticks.decrementAndGet();
        }
    }

    /**
     * The new value only takes effect at the next reload after an allowed play, and the running
     * count is left unchanged.
     */
    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }
}
