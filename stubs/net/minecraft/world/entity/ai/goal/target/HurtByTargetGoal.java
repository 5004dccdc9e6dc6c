// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

// Targets the last attacker (pathfinding-free).
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] f_26030_;
    private Class<?>[] f_26034_;
    private boolean f_26033_;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) { super(mob, true); this.f_26030_ = toIgnoreDamage; }

    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (attacker == null || !f_26135_.m_6779_(attacker)) return false;
        for (Class<?> ignored : f_26030_) if (ignored.isInstance(attacker)) return false;
        return true;
    }
    public void m_8056_() { f_26135_.m_6710_(f_26135_.m_21188_()); super.m_8056_(); }
    /**
     * Only records the setting, and nothing here alerts nearby mobs, unlike Minecraft.
     */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) { this.f_26033_ = true; this.f_26034_ = toIgnoreAlert; return this; }
}
