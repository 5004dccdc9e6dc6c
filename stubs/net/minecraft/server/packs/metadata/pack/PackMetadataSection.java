// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.packs.metadata.pack;

import net.minecraft.network.chat.Component;

public class PackMetadataSection {
    private final Component description;
    private final int packFormat;

    public PackMetadataSection(Component description, int packFormat) { this.description = description; this.packFormat = packFormat; }
}
