// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    // a player joins: connected, listed and added to its level
    public void placeNewPlayer(ServerPlayer player) {
        player.f_8906_ = new ServerGamePacketListenerImpl(server, player);
        players.add(player);
        player.m_284548_().m_8834_(player);
    }

    // respawn: a new player (same profile, id and connection) restored from the old one in the overworld; then Forge's PlayerRespawnEvent
    public ServerPlayer m_11236_(ServerPlayer player, boolean keepEverything) {
        players.remove(player);
        player.m_284548_().m_143261_(player, Entity.RemovalReason.DISCARDED);
        ServerPlayer respawned = new ServerPlayer(server, server.m_129783_(), player.m_36316_());
        respawned.f_8906_ = player.f_8906_;
        respawned.f_8906_.f_9743_ = respawned;
        respawned.m_9015_(player, keepEverything);
        respawned.m_20234_(player.m_19879_());
        server.m_129783_().m_8834_(respawned);
        players.add(respawned);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned, keepEverything));
        return respawned;
    }

    // remove: the player leaves the game
    public void m_11286_(ServerPlayer player) {
        players.remove(player);
        player.m_284548_().m_143261_(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    }

    // one progress per player UUID, kept across respawns
    public PlayerAdvancements m_11296_(ServerPlayer player) {
        return advancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements(server.m_129889_(), id));
    }
}
