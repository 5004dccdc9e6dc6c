// Replacement for ToadLib (not the library): a screen opened from another one, which it returns to on close and through its back button.
package com.lorsara.lib.api.client.screen.ex;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ParentableToadLibScreen<P extends Screen> extends ToadLibScreen {
    protected final P parent;

    public ParentableToadLibScreen(Component title, boolean backButton, P parent) {
        super(title, backButton);
        this.parent = parent;
    }

    @Override
    protected void onTurnBack() { toParent(); }

    @Override
    public void m_7379_() { toParent(); }

    private void toParent() {
        if (f_96541_ != null) f_96541_.m_91152_(parent);
    }
}
