// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft;

import net.minecraft.server.packs.PackType;

public interface WorldVersion {
    int m_264084_(PackType type);
}
