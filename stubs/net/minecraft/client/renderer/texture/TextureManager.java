// Stand-in for Minecraft 1.20.1 (not the game): textures registered by id; an unknown id gets a SimpleTexture.
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new ConcurrentHashMap<>();

    /** register */
    public void m_118495_(ResourceLocation id, AbstractTexture texture) {
        AbstractTexture old = byPath.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    /** getTexture */
    public AbstractTexture m_118506_(ResourceLocation id) { return byPath.computeIfAbsent(id, SimpleTexture::new); }

    /** release */
    public void m_118513_(ResourceLocation id) {
        AbstractTexture old = byPath.remove(id);
        if (old != null) old.close();
    }
}
