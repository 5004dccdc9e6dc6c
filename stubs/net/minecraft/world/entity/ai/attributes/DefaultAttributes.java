// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    private static final AttributeSupplier DEFAULT = AttributeSupplier.m_22244_().m_22265_();
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    /**
     * Each listed type gets only max health and attack damage, so other attributes fall back to
     * their defaults, and unlisted types get an empty supplier. Minecraft gives each living entity
     * type a full supplier built ahead of time, not filled on the first call.
     */
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        if (SUPPLIERS.isEmpty()) {
            health(EntityType.f_20532_, 20.0D, 1.0D);
            health(EntityType.f_20460_, 100.0D, 15.0D);
            health(EntityType.f_20566_, 40.0D, 7.0D);
            health(EntityType.f_217015_, 500.0D, 30.0D);
            health(EntityType.f_20496_, 300.0D, 2.0D);
            health(EntityType.f_20456_, 40.0D, 6.0D);
            health(EntityType.f_20500_, 40.0D, 6.0D);
            health(EntityType.f_20512_, 50.0D, 7.0D);
            health(EntityType.f_20568_, 24.0D, 5.0D);
            health(EntityType.f_20459_, 32.0D, 5.0D);
            health(EntityType.f_20491_, 14.0D, 4.0D);
            health(EntityType.f_20528_, 4.0D, 2.0D);
            health(EntityType.f_20549_, 6.0D, 2.0D);
            health(EntityType.f_20555_, 4.0D, 2.0D);
            health(EntityType.f_20517_, 3.0D, 2.0D);
            health(EntityType.f_20520_, 8.0D, 2.0D);
            health(EntityType.f_20550_, 10.0D, 2.0D);
            health(EntityType.f_20551_, 20.0D, 6.0D);
            health(EntityType.f_20554_, 12.0D, 2.0D);
            health(EntityType.f_20452_, 10.0D, 2.0D);
            health(EntityType.f_20499_, 8.0D, 4.0D);
            health(EntityType.f_20490_, 30.0D, 2.0D);
            health(EntityType.f_20507_, 20.0D, 6.0D);
            health(EntityType.f_20508_, 6.0D, 2.0D);
            health(EntityType.f_20480_, 10.0D, 2.0D);
            health(EntityType.f_147034_, 10.0D, 2.0D);
            health(EntityType.f_147039_, 14.0D, 2.0D);
            health(EntityType.f_20457_, 30.0D, 2.0D);
            health(EntityType.f_20466_, 30.0D, 2.0D);
            health(EntityType.f_217012_, 10.0D, 2.0D);
        }
        return SUPPLIERS.getOrDefault(type, DEFAULT);
    }

    private static void health(EntityType<?> type, double maxHealth, double attackDamage) {
        SUPPLIERS.put(type, AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, maxHealth).m_22268_(Attributes.f_22281_, attackDamage).m_22265_());
    }
}
