package com.lorsara.moviemaker.common.user.morph.action;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class EvokerSummonFangsLine extends EvokerSummonFangs {

    public EvokerSummonFangsLine() {
        super(1);
    }

    @Override
    protected void summon(Player owner, double y, double y1, float f) {
        for (int i = 0; i < 16; i++) {
            double d1 = 1.25D * (i + 1);
            this.createSpellEntity(owner, owner.m_20185_() + (double) Mth.m_14089_(f) * d1, owner.m_20189_() + (double) Mth.m_14031_(f) * d1, y, y1, f, i);
        }
    }
}
