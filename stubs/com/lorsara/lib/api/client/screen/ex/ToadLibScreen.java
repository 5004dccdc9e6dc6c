// Replacement for ToadLib (not the library): a screen with a centred title, an optional back button at the top left, and clicks on its text components.
package com.lorsara.lib.api.client.screen.ex;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ToadLibScreen extends Screen {
    private static final Component BACK = Component.m_237113_("<");

    private final boolean backButton;

    public ToadLibScreen(Component title, boolean backButton) {
        super(title);
        this.backButton = backButton;
    }

    @Override
    protected void m_7856_() {
        if (backButton) m_142416_(Button.m_253074_(BACK, b -> onTurnBack()).m_252987_(10, 10, 30, 20).m_253136_());
    }

    /** What the back button does: closes the screen. */
    protected void onTurnBack() { m_7379_(); }

    /** A click that no widget took, offered to the screen's own text (links and the like); true when handled. */
    protected boolean clickAtComponent(double mouseX, double mouseY, int button) { return false; }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return super.m_6375_(mouseX, mouseY, button) || clickAtComponent(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 15, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
