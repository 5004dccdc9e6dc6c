// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();
    /**
     * Adds only this entity in this stub, unlike the game, which also adds its passengers.
     */
    default void m_47205_(Entity entity) { m_6018_().m_7967_(entity); }
}
