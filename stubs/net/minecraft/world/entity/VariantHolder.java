// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

public interface VariantHolder<T> {
    void m_28464_(T variant);
    T m_28554_();
}
