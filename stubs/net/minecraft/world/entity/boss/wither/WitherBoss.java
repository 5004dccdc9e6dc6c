// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public final float[] f_31423_ = new float[2], f_31424_ = new float[2], f_31425_ = new float[2], f_31426_ = new float[2];

    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); }
    @Override public MobType m_6336_() { return MobType.f_21641_; }
}
