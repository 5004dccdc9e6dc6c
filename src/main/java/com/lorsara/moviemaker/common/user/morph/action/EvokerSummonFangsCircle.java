/*
 * Places 13 fangs in two rings around the player: five at radius factor 1.5 with delay 0, then
 * eight at 2.5 with delay 3.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class EvokerSummonFangsCircle extends EvokerSummonFangs {

    public EvokerSummonFangsCircle() {
        super(2);
    }

    @Override
    protected void summon(Player owner, double minY, double maxY, float yRot) {
        int j;
        float angle;
        for(j = 0; j < 5; ++j) {
            angle = yRot + j * 3.1415927F * 0.4F;
            this.createSpellEntity(owner, owner.m_20185_() + Mth.m_14089_(angle) * 1.5D, owner.m_20189_() + Mth.m_14031_(angle) * 1.5D, minY, maxY, angle, 0);
        }

        for(j = 0; j < 8; ++j) {
            // Outer steps are 2π/8, about 0.785 radians, starting 1.2566371 (0.4π) past yRot,
            // which matches the inner ring's second step.
            angle = yRot + j * 6.2831855F / 8.0F + 1.2566371F;
            this.createSpellEntity(owner, owner.m_20185_() + Mth.m_14089_(angle) * 2.5D, owner.m_20189_() + Mth.m_14031_(angle) * 2.5D, minY, maxY, angle, 3);
        }
    }
}
