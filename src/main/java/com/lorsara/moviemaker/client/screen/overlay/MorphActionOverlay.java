/*
 * A Forge GUI overlay whose render method has an empty body, so it draws nothing; INSTANCE is its
 * single shared object.
 */
package com.lorsara.moviemaker.client.screen.overlay;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class MorphActionOverlay implements IGuiOverlay {

    public static final MorphActionOverlay INSTANCE = new MorphActionOverlay();

    @Override
    public void render(ForgeGui forgeGui, GuiGraphics gui, float pt, int w, int h) {
    }
}
