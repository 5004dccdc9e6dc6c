// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

// A player on the server: its game mode; the messages it is sent are kept and printed.
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    public final List<Component> messages = new ArrayList<>();
    private final PlayerAdvancements f_8907_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        // The player starts at 0,0,0 with yaw 0; the game uses the level's shared spawn point and
        // angle.
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
        this.f_8924_ = server;
        this.f_8907_ = server.m_6846_().m_11296_(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public PlayerAdvancements m_8960_() { return f_8907_; }

    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println("[to " + m_36316_().getName() + "] " + message.getString());
    }

    public boolean m_5833_() { return gameType == GameType.SPECTATOR; }
    public boolean m_7500_() { return gameType == GameType.CREATIVE; }

    // setGameMode: Forge's PlayerChangeGameModeEvent comes first (cancelling keeps the mode), then the new mode's abilities
    public boolean m_143403_(GameType mode) {
        // The mode is kept in this class, not passed to f_8941_, where the game keeps it.
        if (mode == gameType || MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangeGameModeEvent(this, gameType, mode))) return false;
        gameType = mode;
        mode.m_46398_(m_150110_());
        return true;
    }

    // restoreFrom: a respawned player takes over from the old one (everything when leaving the End, else its game mode);
    // Forge then posts PlayerEvent.Clone
    public void m_9015_(ServerPlayer that, boolean keepEverything) {
        if (keepEverything) {
            m_150109_().m_36035_(that.m_150109_().m_36026_(new ListTag()));
            m_21153_(that.m_21223_());
        }
        gameType = that.gameType;
        gameType.m_46398_(m_150110_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }

    // changeDimension: the player leaves its level for the other one; Forge then posts PlayerChangedDimensionEvent
    public Entity m_5489_(ServerLevel destination) {
        ServerLevel from = m_284548_();
        from.m_143261_(this, RemovalReason.CHANGED_DIMENSION);
        m_146912_();
        m_284535_(destination);
        destination.m_8834_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), destination.m_46472_()));
        return this;
    }
}
