// Stand-in for Minecraft 1.20.1 (not the game): a tab-list entry: profile, skin and model name (the default skins, chosen by UUID).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile, boolean enforcesSecureChat) { this.profile = profile; }

    /**
     * Steve or Alex only; Minecraft has more defaults.
     */
    private boolean slim() { return profile.getId() != null && (profile.getId().hashCode() & 1) == 1; }

    /** getSkinLocation */
    public ResourceLocation m_105337_() { return new ResourceLocation("minecraft", slim() ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png"); }

    /** getModelName */
    public String m_105336_() { return slim() ? "slim" : "default"; }
}
