// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    // a player joins: connected, listed and added to its level
    public void placeNewPlayer(ServerPlayer player) {
        player.f_8906_ = new ServerGamePacketListenerImpl(server, player);
        players.add(player);
        player.m_284548_().m_8834_(player);
    }

    public List<ServerPlayer> m_11314_() { return players; }
}
