// Replacement for ToadLib (not the library): a text field without a label, optionally showing a magnifying glass (search fields).
package com.lorsara.lib.api.client.screen.ex.widget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ExEditBox extends EditBox {
    private static final ResourceLocation MAGNIFYING_GLASS = new ResourceLocation("toadlib", "textures/gui/widget/magnifying_glass.png");

    private boolean renderMagnifyingGlass;

    public ExEditBox(Font font, int x, int y, int width, int height) { super(font, x, y, width, height, Component.m_237119_()); }

    public void setRenderMagnifyingGlass(boolean render) { this.renderMagnifyingGlass = render; }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_87963_(graphics, mouseX, mouseY, partialTick);
        if (renderMagnifyingGlass) graphics.m_280163_(MAGNIFYING_GLASS, m_252754_() + m_5711_() - 14, m_252907_() + (m_93694_() - 12) / 2, 0, 0, 12, 12, 12, 12);
    }
}
