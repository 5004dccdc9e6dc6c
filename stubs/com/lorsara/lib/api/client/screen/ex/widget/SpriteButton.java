// Replacement for ToadLib (not the library): a button drawn as a sprite (upper half normal, lower half hovered).
package com.lorsara.lib.api.client.screen.ex.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SpriteButton extends Button {
    private final ResourceLocation sprite;

    public SpriteButton(int x, int y, int width, int height, ResourceLocation sprite, OnPress onPress) {
        super(x, y, width, height, Component.m_237119_(), onPress, f_252438_);
        this.sprite = sprite;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280163_(sprite, m_252754_(), m_252907_(), 0, f_93622_ ? f_93619_ : 0, f_93618_, f_93619_, f_93618_, f_93619_ * 2);
    }
}
