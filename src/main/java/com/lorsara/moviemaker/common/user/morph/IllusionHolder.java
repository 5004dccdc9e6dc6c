/*
 * Lets an owner start illusions and report their offsets and use.
 */
package com.lorsara.moviemaker.common.user.morph;

import net.minecraft.world.phys.Vec3;

public interface IllusionHolder {
    boolean startIllusions();
    Vec3[] getIllusionOffset(float partialTicks);
    boolean isUsing();
}
