/*
 * A Forge GUI overlay whose render method has an empty body, so it draws nothing each frame;
 * INSTANCE is its single shared object.
 */
package com.lorsara.moviemaker.client.screen.overlay;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class MorphAcquiringOverlay implements IGuiOverlay {
    public static final MorphAcquiringOverlay INSTANCE = new MorphAcquiringOverlay();

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float pt, int w, int h) {

    }
}
