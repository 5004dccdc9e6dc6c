/*
 * Block item that shows a fixed list of tooltip lines. The single-Component constructor wraps its
 * line in an immutable singleton list.
 */
package com.lorsara.moviemaker.api.item;

import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
public class HoveredBlockItem extends BlockItem
{
	private final List<Component> tooltips;
	
	public HoveredBlockItem(Block block, Properties p, Component tooltip)
	{
		this(block, p, Collections.singletonList(tooltip));
	}

	public HoveredBlockItem(Block block, Properties p, List<Component> tooltips)
	{
		super(block, p);
		
		this.tooltips = tooltips;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag)
	{
		// Appends the stored lines on every call, ignoring stack, level and flag. Super is not
		// called, so nothing else is added here.
		components.addAll(this.tooltips);
	}
}
