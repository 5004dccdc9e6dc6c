/*
 * A MultiLineEditBox built from pPlaceholder and CommonComponents.f_237098_; both overrides only
 * call the superclass, so it draws and behaves like its parent.
 */
package com.lorsara.moviemaker.api.client.screen.widget;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class LuaEditBox extends MultiLineEditBox {
    public LuaEditBox(Font pFont, int pX, int pY, int pWidth, int pHeight, Component pPlaceholder) {
        super(pFont, pX, pY, pWidth, pHeight, pPlaceholder, CommonComponents.f_237098_);
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    @Override
    protected void m_239516_(GuiGraphics pGuiGraphics) {
        super.m_239516_(pGuiGraphics);
    }
}
