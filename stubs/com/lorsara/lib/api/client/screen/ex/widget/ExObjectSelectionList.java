// Replacement for ToadLib (not the library): a selection list whose rows can be added from outside the list classes.
package com.lorsara.lib.api.client.screen.ex.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ObjectSelectionList;

public abstract class ExObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends ObjectSelectionList<E> {
    public ExObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        super(minecraft, width, height, y0, y1, itemHeight);
    }

    public int addEntry(E entry) { return m_7085_(entry); }
}
