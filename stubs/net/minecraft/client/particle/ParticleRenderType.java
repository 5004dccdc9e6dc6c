// Stand-in for Minecraft 1.20.1 (not the game): how a particle batch begins and ends.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    /** begin */
    void m_6505_(BufferBuilder builder, TextureManager textureManager);
    /** end */
    void m_6294_(Tesselator tesselator);
}
