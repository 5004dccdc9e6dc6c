/*
 * A ScreenItem that also adds a fixed list of tooltip lines, with the same constructor pattern as
 * HoveredBlockItem: a single tooltip is wrapped in an immutable one-element list before
 * delegating. The screen function goes unchanged to the superclass, so screen opening is inherited
 * as is.
 */
package com.lorsara.moviemaker.common.item;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class HoveredScreenItem extends ScreenItem {

    private final List<Component> tooltips;

    public HoveredScreenItem(Item.Properties p, Function<UseOnContext, Screen> screen, Component tooltip) {
        this(p, screen, Collections.singletonList(tooltip));
    }

    public HoveredScreenItem(Item.Properties p, Function<UseOnContext, Screen> screen, List<Component> tooltips) {
        super(p, screen);
        this.tooltips = tooltips;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Adds this item's stored lines after any lines already in the list. The result does not
        // depend on the stack, level or tooltip flag.
        pTooltipComponents.addAll(this.tooltips);
    }
}
