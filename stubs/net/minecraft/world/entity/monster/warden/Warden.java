// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    public final AnimationState f_219312_ = new AnimationState();
    public final AnimationState f_219314_ = new AnimationState();
    public final AnimationState f_219316_ = new AnimationState();

    public Warden(EntityType<? extends Warden> type, Level level) { super(type, level); }

    @Override public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().m_5776_()) WardenAi.updateTargets(this);
    }
}
