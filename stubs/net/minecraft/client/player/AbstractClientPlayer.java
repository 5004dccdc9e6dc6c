// Stand-in for Minecraft 1.20.1 (not the game): a player on the client with its skin and model name.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private final PlayerInfo playerInfo;
    /** clientLevel */
    public final ClientLevel f_108545_;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0F, profile);
        this.f_108545_ = level;
        this.playerInfo = new PlayerInfo(profile, false);
    }

    /** isSpectator */
    public boolean m_5833_() { return false; }
    /** isCreative */
    public boolean m_7500_() { return false; }
    /** getSkinTextureLocation */
    public ResourceLocation m_108560_() { return playerInfo.m_105337_(); }
    /** getModelName */
    public String m_108564_() { return playerInfo.m_105336_(); }
}
