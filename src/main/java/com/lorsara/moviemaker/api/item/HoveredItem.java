/*
 * Plain item with fixed tooltip lines given at construction, either one Component or a list kept
 * as passed.
 */
package com.lorsara.moviemaker.api.item;

import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
public class HoveredItem extends Item
{
	private final List<Component> tooltips;
	
	public HoveredItem(Properties p, Component tooltip)
	{
		this(p, Collections.singletonList(tooltip));
	}

	public HoveredItem(Properties p, List<Component> tooltips)
	{
		super(p);
		
		this.tooltips = tooltips;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag)
	{
		// Each call appends all stored lines in order, whatever the stack, level or flag.
		components.addAll(this.tooltips);
	}
}
