package com.lorsara.moviemaker.common.user.morph.action;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class EvokerSummonFangsCircle extends EvokerSummonFangs {

    public EvokerSummonFangsCircle() {
        super(2);
    }

    @Override
    protected void summon(Player owner, double y, double y1, float f) {
        int j;
        float h;
        for(j = 0; j < 5; ++j) {
            h = f + (float)j * 3.1415927F * 0.4F;
            this.createSpellEntity(owner, owner.m_20185_() + (double)Mth.m_14089_(h) * 1.5D, owner.m_20189_() + (double)Mth.m_14031_(h) * 1.5D, y, y1, h, 0);
        }

        for(j = 0; j < 8; ++j) {
            h = f + (float)j * 6.2831855F / 8.0F + 1.2566371F;
            this.createSpellEntity(owner, owner.m_20185_() + (double)Mth.m_14089_(h) * 2.5D, owner.m_20189_() + (double)Mth.m_14031_(h) * 2.5D, y, y1, h, 3);
        }
    }
}
