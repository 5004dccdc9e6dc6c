// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public final class MobEffectUtil {
    private MobEffectUtil() {}

    public static boolean m_19588_(LivingEntity entity) { return entity.m_21023_(MobEffects.f_19608_) || entity.m_21023_(MobEffects.f_19592_); }
}
