// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    @Nullable protected T f_25016_;
    protected final float f_25017_;
    protected final Class<T> f_25018_;
    private final TargetingConditions f_25023_;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        // Minecraft's short form skips creative and spectator players, but here every entity
        // passes.
        this(mob, avoidClass, e -> true, maxDist, walkSpeed, sprintSpeed, e -> true);
    }
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> avoid) {
        this(mob, avoidClass, e -> true, maxDist, walkSpeed, sprintSpeed, avoid);
    }
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> avoid) {
        this.f_25015_ = mob;
        this.f_25018_ = avoidClass;
        this.f_25017_ = maxDist;
        this.f_25023_ = TargetingConditions.m_148353_().m_26883_(maxDist).m_26888_(avoidPredicate.and(avoid));
    }

    /**
     * Returns true once a match is found, while Minecraft also needs a reachable spot to flee to.
     */
    public boolean m_8036_() {
        this.f_25016_ = null;
        double best = Double.MAX_VALUE;
        for (T e : f_25015_.m_9236_().m_6443_(f_25018_, f_25015_.m_20191_().m_82377_(f_25017_, 3.0D, f_25017_), e -> true)) {
            double d = e.m_20280_(f_25015_);
            if (d < best && f_25023_.m_26885_(f_25015_, e)) { best = d; this.f_25016_ = e; }
        }
        return f_25016_ != null;
    }
    public void m_8041_() { this.f_25016_ = null; }
}
