// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    @Nullable protected LivingEntity f_26137_;
    protected int f_26138_ = 60;

    public TargetGoal(Mob mob, boolean mustSee) { this(mob, mustSee, false); }
    /**
     * mustReach is dropped, and mustSee and the unseen-tick limit are never read, while Minecraft
     * uses all three.
     */
    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) { this.f_26135_ = mob; this.f_26136_ = mustSee; }

    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : f_26137_;
        return target != null && f_26135_.m_6779_(target) && f_26135_.m_20280_(target) <= m_7623_() * m_7623_();
    }
    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }
    public void m_8056_() {}
    public void m_8041_() { f_26135_.m_6710_(null); this.f_26137_ = null; }
    public TargetGoal m_26146_(int ticks) { this.f_26138_ = ticks; return this; }
}
