/*
 * An item that, when used on a block, checks the block state at the clicked position and may open
 * a screen built by a function of the use context.
 */
package com.lorsara.moviemaker.common.item;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ScreenItem extends Item {

    /**
     * Receives the whole use context, so the screen it builds can depend on the clicked position,
     * player and level. It is applied only on the branch where m_5776_ is true.
     */
    private final Function<UseOnContext, Screen> screen;

    public ScreenItem(Item.Properties p, Function<UseOnContext, Screen> screen) {
        super(p);
        this.screen = screen;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        BlockPos pos = pContext.m_8083_();
        Level world = pContext.m_43725_();

        if (!world.m_8055_(pos).m_60795_()) {

            if (world.m_5776_())
                Minecraft.m_91087_().m_91152_(this.screen.apply(pContext));

            // Takes the same m_5776_ flag that gated opening the screen, so both sides report a
            // result for the same use.
            return InteractionResult.m_19078_(world.m_5776_());
        }
        // Reached when m_60795_ holds for the state at the clicked position; no screen is built.
        return InteractionResult.PASS;
    }
}
