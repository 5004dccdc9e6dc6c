// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class PiglinAi {
    public static boolean m_34806_(EntityType<?> type) { return type == EntityType.f_20531_ || type == EntityType.f_20500_; }

    /**
     * Tests an item tag; the game asks if each armor stack makes piglins neutral.
     */
    public static boolean m_34808_(LivingEntity entity) {
        for (ItemStack stack : entity.m_6168_()) {
            if (!stack.m_41619_() && stack.m_204117_(ItemTags.f_13150_)) return true;
        }
        return false;
    }

    public static boolean m_34883_(LivingEntity entity) {
        return entity.m_21205_().m_204117_(ItemTags.f_13150_) || entity.m_21206_().m_204117_(ItemTags.f_13150_);
    }
}
