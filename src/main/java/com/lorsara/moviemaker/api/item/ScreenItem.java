/*
 * Item that opens a screen, built from the use context, when used on a position whose block state
 * fails m_60795_.
 */
package com.lorsara.moviemaker.api.item;

import java.util.function.Function;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

@MethodsReturnNonnullByDefault
public class ScreenItem extends Item
{
	private final Function<UseOnContext, Screen> screen;
	
	public ScreenItem(Properties p, Function<UseOnContext, Screen> screen)
	{
		super(p);
		
		this.screen = screen;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext ctx)
	{
		BlockPos pos = ctx.m_8083_();
		Level level = ctx.m_43725_();
		
		// Positions whose state passes m_60795_ return PASS. Otherwise the screen factory runs
		// only when level.m_5776_() is true, and that flag is also passed to m_19078_ for the
		// result.
		if(!level.m_8055_(pos).m_60795_())
		{
			if(level.m_5776_())
			{
				Minecraft.m_91087_().m_91152_(this.screen.apply(ctx));
			}
			
			return InteractionResult.m_19078_(level.m_5776_());
		}
		
		return InteractionResult.PASS;
	}
}
