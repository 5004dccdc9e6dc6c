/*
 * Play condition with a tick hook, which the delay-based conditions use to count down.
 */
package com.lorsara.moviemaker.api.client.audio.instance;

import net.minecraft.world.level.Level;

public interface TickablePlayCondition extends PlayCondition {

    void tick(Level level);
}
