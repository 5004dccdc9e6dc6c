// Replacement for ToadLib (not the library): 2D drawing helpers over GuiGraphics (drawing itself is dropped by the host).
package com.lorsara.lib.api.client.utils.graphics;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;

public final class Graphics2D {
    private Graphics2D() {}

    /** Fills the rectangle at (x, y) of the given width and height. */
    public static void fill(GuiGraphics graphics, int x, int y, int width, int height, int color) {
        graphics.m_280509_(x, y, x + width, y + height, color);
    }

    /** Runs the action inside its own pose, restoring the previous one afterwards. */
    public static void popPush(PoseStack stack, Consumer<PoseStack> action) {
        stack.m_85836_();
        try {
            action.accept(stack);
        } finally {
            stack.m_85849_();
        }
    }
}
