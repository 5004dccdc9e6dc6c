// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component f_237098_ = Component.m_237119_();
    public static final Component f_130655_ = Component.m_237115_("gui.done");
    public static final Component f_178388_ = Component.m_237113_("\n");
}
