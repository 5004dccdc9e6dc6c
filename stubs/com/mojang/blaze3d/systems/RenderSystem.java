// Stand-in for Minecraft 1.20.1 (not the game): render state calls accept and drop.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Every call here does nothing, unlike Minecraft, whose RenderSystem changes OpenGL render state.
 */
public class RenderSystem {
    public static void assertOnRenderThread() {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void blendFunc(int src, int dst) {}
    public static void depthMask(boolean mask) {}
    public static void enableScissor(int x, int y, int w, int h) {}
    public static void disableScissor() {}
    public static void setShaderColor(float r, float g, float b, float a) {}
    public static void setShaderTexture(int unit, ResourceLocation texture) {}
    public static void setShader(Supplier<ShaderInstance> supplier) {}
}
