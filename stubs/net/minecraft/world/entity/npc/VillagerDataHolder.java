// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.VariantHolder;

public interface VillagerDataHolder extends VariantHolder<VillagerType> {
    VillagerData m_7141_();
    void m_34375_(VillagerData data);

    default VillagerType m_28554_() { return m_7141_().m_35560_(); }
    default void m_28464_(VillagerType type) { m_34375_(m_7141_().m_35567_(type)); }
}
