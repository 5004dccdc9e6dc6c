// Stand-in for Minecraft 1.20.1 (not the game): the client's own player; system messages it gets are kept and printed as chat.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;

public class LocalPlayer extends AbstractClientPlayer {
    /** input */
    public Input f_108618_ = new Input();
    /** minecraft */
    protected final Minecraft f_108619_;
    public final List<Component> messages = new CopyOnWriteArrayList<>();

    public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.f_108619_ = minecraft;
    }

    /** sendSystemMessage: shown in the chat */
    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println("[chat] " + message.getString());
    }
}
