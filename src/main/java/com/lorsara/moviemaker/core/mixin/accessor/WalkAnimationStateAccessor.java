/*
 * Gives direct access to a walk animation state's position and speedOld fields; speedOld can be
 * read and written, while position can only be written.
 */
package com.lorsara.moviemaker.core.mixin.accessor;

import net.minecraft.world.entity.WalkAnimationState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(WalkAnimationState.class)
public interface WalkAnimationStateAccessor {

    @Accessor("position")
    void setPos(float pos);

    @Accessor("speedOld")
    void setOSpeed(float speed);

    @Accessor("speedOld")
    float getOSpeed();

}
