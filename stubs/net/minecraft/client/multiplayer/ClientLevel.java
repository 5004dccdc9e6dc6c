// Stand-in for Minecraft 1.20.1 (not the game): the client's copy of a level; the host puts the client copies of entities and players into it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    /** addPlayer */
    public void m_104630_(int id, AbstractClientPlayer player) {
        player.m_20234_(id);
        m_7967_(player);
    }

    /** putNonPlayerEntity */
    public void m_104739_(int id, Entity entity) {
        entity.m_20234_(id);
        m_7967_(entity);
    }
}
