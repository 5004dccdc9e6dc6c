/*
 * Places 16 fangs in a straight row along the player's yaw, each with a delay one higher than the
 * previous.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class EvokerSummonFangsLine extends EvokerSummonFangs {

    public EvokerSummonFangsLine() {
        super(1);
    }

    @Override
    protected void summon(Player owner, double minY, double maxY, float yRot) {
        for (int i = 0; i < 16; i++) {
            // Distances run 1.25, 2.5 and so on, up to 1.25 * 16 = 20.0 for i = 15.
            double distance = 1.25D * (i + 1);
            this.createSpellEntity(owner, owner.m_20185_() + Mth.m_14089_(yRot) * distance, owner.m_20189_() + Mth.m_14031_(yRot) * distance, minY, maxY, yRot, i);
        }
    }
}
