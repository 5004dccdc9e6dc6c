// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;

public interface NeutralMob {
    @Nullable UUID m_6120_();

    default boolean m_21674_(LivingEntity entity) {
        return entity.m_20148_().equals(m_6120_());
    }
}
