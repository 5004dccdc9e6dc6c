// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft;

import net.minecraft.server.packs.PackType;

public class SharedConstants {
    private static final WorldVersion VERSION = new WorldVersion() {
        // resource and data pack format of 1.20.1
        public int m_264084_(PackType type) { return 15; }
    };

    public static WorldVersion m_183709_() { return VERSION; }
}
