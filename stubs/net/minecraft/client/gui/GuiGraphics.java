// Stand-in for Minecraft 1.20.1 (not the game): a drawing context with a real pose stack; drawing calls draw nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    /** pose */
    public PoseStack m_280168_() { return pose; }
    /** bufferSource */
    public MultiBufferSource.BufferSource m_280091_() { return bufferSource; }
    /** flush */
    public void m_280262_() { bufferSource.m_109911_(); }

    /** enableScissor */
    public void m_280588_(int x1, int y1, int x2, int y2) {}
    /** disableScissor */
    public void m_280618_() {}
    /** hLine */
    public void m_280656_(int x1, int x2, int y, int color) {}
    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    /** fill(RenderType, ...) */
    public void m_285944_(RenderType type, int x1, int y1, int x2, int y2, int color) {}
    /** blit(texture, x, y, w, h, u, v, uW, vH, texW, texH) */
    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uw, int vh, int tw, int th) {}
    /** blit(texture, x, y, u, v, w, h, texW, texH) */
    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int tw, int th) {}

    /** drawString(String) */
    public int m_280488_(Font font, String text, int x, int y, int color) { return x + font.m_92895_(text); }
    /** drawString(Component) */
    public int m_280430_(Font font, Component text, int x, int y, int color) { return x + font.m_92852_(text); }
    /** drawString(Component, shadow) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return x + font.m_92852_(text); }
    /** drawString(FormattedCharSequence, shadow) */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { return x + font.m_92724_(text); }
    /** drawCenteredString(Component) */
    public void m_280653_(Font font, Component text, int x, int y, int color) {}
}
