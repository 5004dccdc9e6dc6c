/*
 * Shows a player's texture from the given PlayerInfo as a clickable square and passes each click,
 * by mouse button number, to an Int2BooleanFunction instead of the Button press action, which is
 * left empty.
 */
package com.lorsara.moviemaker.api.client.screen.widget;

import com.lorsara.lib.api.client.utils.graphics.Graphics2D;
import com.lorsara.lib.mtjava.MtJava;

import it.unimi.dsi.fastutil.ints.Int2BooleanFunction;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.CommonComponents;

@ParametersAreNonnullByDefault
public class EntityHeadButton extends Button {

    private final PlayerInfo owner;
    private final Int2BooleanFunction press;

    public EntityHeadButton(int pX, int pY, int pWidth, int pHeight, Int2BooleanFunction press, PlayerInfo owner) {
        // The press handler given to super does nothing, so clicks take effect only through
        // m_6375_ below.
        super(pX, pY, pWidth, pHeight, CommonComponents.f_237098_, b -> {}, Button.f_252438_);
        this.owner = owner;
        this.press = press;
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        if(m_5953_(pMouseX, pMouseY)) {
            Graphics2D.fill(pGuiGraphics, m_252754_(), m_252907_(), m_5711_(), m_93694_(), MtJava.rgb2Argb(0xFFFFFF));
        }
        // Draws the 8×8 region at (8,8) of a 64×64 texture, starting one pixel above and left of
        // the widget but ending at its usual right and bottom edges.
        pGuiGraphics.m_280411_(this.owner.m_105337_(), this.m_252754_() - 1, this.m_252907_() - 1, this.m_5711_() + 1, this.m_93694_() + 1, 8.0f, 8.0f, 8, 8, 64, 64);
    }

    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        if (this.f_93624_ && this.f_93623_ && this.m_5953_(pMouseX, pMouseY)) {
            // The function's boolean answer is returned as this method's result.
            return this.press.get(pButton);
        }
        return false;
    }
}
