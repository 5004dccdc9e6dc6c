// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/**
 * The settings are only stored here and tick stays empty, while Minecraft's version uses them each
 * tick to steer the mob.
 */
public class SmoothSwimmingMoveControl extends MoveControl {
    private final int f_148064_, f_148065_;
    private final float f_148066_, f_148067_;
    private final boolean f_148068_;

    public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier, float outsideWaterSpeedModifier, boolean applyGravity) {
        super(mob);
        this.f_148064_ = maxTurnX; this.f_148065_ = maxTurnY;
        this.f_148066_ = inWaterSpeedModifier; this.f_148067_ = outsideWaterSpeedModifier;
        this.f_148068_ = applyGravity;
    }
}
