/*
 * Contract for deciding whether a sound may play at a position in a level, with the answer given
 * as a Future. TRUE and FALSE are shared completed answers, and EMPTY allows every sound.
 */
package com.lorsara.moviemaker.api.client.audio.instance;

import com.lorsara.lib.mtjava.math.vec.Vec3f;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import net.minecraft.world.level.Level;

@FunctionalInterface
public interface PlayCondition {

    CompletableFuture<Boolean> TRUE = CompletableFuture.completedFuture(true);
    CompletableFuture<Boolean> FALSE = CompletableFuture.completedFuture(false);

    PlayCondition EMPTY = (level, position, sound) -> TRUE;

    Future<Boolean> canPlay(Level level, Vec3f position, SoundInstance sound);

}
