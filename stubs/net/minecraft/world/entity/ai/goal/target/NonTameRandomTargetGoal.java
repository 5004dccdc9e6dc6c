// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class NonTameRandomTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    private final TamableAnimal tamableMob;

    public NonTameRandomTargetGoal(TamableAnimal tamable, Class<T> targetType, boolean mustSee, @Nullable Predicate<LivingEntity> selector) {
        super(tamable, targetType, 10, mustSee, false, selector);
        this.tamableMob = tamable;
    }

    public boolean m_8036_() { return !tamableMob.m_21824_() && super.m_8036_(); }
}
