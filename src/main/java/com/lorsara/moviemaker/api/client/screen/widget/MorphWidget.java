/*
 * Renders one selectable morph entry as a checkbox-style tile and turns clicks into either morph
 * selection or favorite changes. The constructor fixes the render scale and the tooltip from the
 * morph's instance for the owner. m_88315_ draws the morph first, then the selection overlay, then
 * the favorite star, so each later layer covers the earlier ones. A left click sends the selection
 * through MMSender, refreshes the owner's cache and notifies the callback. A right click, only
 * when favorite support is on, flips the local favorite flag and the owner's favorite set, then
 * sends the mark.
 */
package com.lorsara.moviemaker.api.client.screen.widget;

import com.lorsara.lib.api.client.screen.ex.widget.ExCheckbox;
import com.lorsara.lib.api.client.utils.graphics.Graphics2D;
import com.lorsara.moviemaker.api.client.model.ModelUtils;
import com.lorsara.moviemaker.api.client.morph.MorphRenderer;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.messages.MMSender;

import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

@ParametersAreNonnullByDefault
public class MorphWidget<T extends Entity> extends ExCheckbox
{
	private static final ResourceLocation FAVORITE = MovieMaker.id("textures/gui/widget/morph/favorite.png");
	private static final ResourceLocation UNFAVORITE = MovieMaker.id("textures/gui/widget/morph/unfavorite.png");
	
	private static final ResourceLocation SELECTED = MovieMaker.id("textures/gui/widget/morph/selected.png");
	
	private final Morph<T> morph;
	private final LivingEntity owner;
	
	private final boolean favoriteSupport;
	
	private final Consumer<MorphWidget<T>> callback;
	
	private final int size;
	
	private boolean favorite;
	
	public MorphWidget(float x, float y, float w, float h, Morph<T> morph, LivingEntity owner, boolean favoriteSupport, boolean favorite, boolean selected, Consumer<MorphWidget<T>> callback)
	{
		// ExCheckbox gets a no-op handler because click handling lives in m_6375_. Width and
		// height are set below, since super only takes the position.
		super((int)x, (int)y, selected, (b) -> {});
		
		this.morph = morph;
		this.owner = owner;
		
		this.favoriteSupport = favoriteSupport;
		
		this.callback = callback;
		
		// The scale shrinks as the larger of the instance's m_20206_ and m_20205_ grows. With a
		// larger value of 2.0 the size is (int)(25 * 0.5) = 12, and with 0.5 it is 50.
		this.size = (int)(25 * (1.0F / Math.max(morph.getInstance(owner).m_20206_(), morph.getInstance(owner).m_20205_())));
		this.favorite = favorite;
		
		this.m_257544_(Tooltip.m_257550_(morph.getTooltip(owner)));
		this.m_93674_((int)w);
		this.setHeight((int)h);
	}
	
	@Override
	public void m_88315_(GuiGraphics graphics, int mx, int my, float pt)
	{
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		// Nothing is drawn while Minecraft has no local player.
		if(player == null)
		{
			return;
		}
		
		Graphics2D.popPush(graphics.m_280168_(), stack -> {
			
			// The morph is anchored at the horizontal center, three quarters of the way down. A
			// tile at x 10, y 20, sized 40 by 40, draws the morph at (30, 50).
			MorphRenderer.renderMorph(this.morph, this.owner, graphics, 
									   this.m_252754_() + this.m_5711_() / 2, 
									   (int)(this.m_252907_() + this.m_93694_() * 0.75F),
									  
									   this.size, -30, -30);
		});
		
		if(this.isSelected())
		{
			graphics.m_280411_(SELECTED, m_252754_(), m_252907_(), m_5711_(), m_93694_(), 0, 0, 48, 32, 48, 32);
		}
		
		if(this.favoriteSupport)
		{
			// The star sits 13 pixels in from the right edge and 2 above the top. So at x 10,
			// width 40, y 20 it is drawn at (37, 18), partly outside the tile.
			final int starRenderX = this.m_252754_() + this.m_5711_() - 13;
			final int starRenderY = this.m_252907_() - 2;
		
			if(this.favorite)
			{
				graphics.m_280163_(FAVORITE, starRenderX, starRenderY, 0, 0, 15, 15, 15, 15);
			}
			else graphics.m_280163_(UNFAVORITE, starRenderX, starRenderY, 0, 0, 15, 15, 15, 15);
		}
	}

	@Override
	public boolean m_6375_(double mx, double my, int button)
	{
		// Clicks outside the bounds return false, as do buttons other than 0 and 1.
		if(this.m_5953_(mx, my))
		{
			if(button == 0)
			{	
				// The owner must implement PlayerDataContainer here, or the casts below throw
				// ClassCastException. The modded cache is refreshed before the cache is updated
				// with the morph's instance.
				MMSender.sendMorphSelect(this.morph, this.owner);
				
				ModelUtils.tryUpdateModdedCache(this.owner);
				((PlayerDataContainer)this.owner).getCache().update(this.morph.getInstance(this.owner), ((PlayerDataContainer)this.owner));
				
				this.callback.accept(this);
				return true;
			}
			
			// With favorite support off, button 1 falls through and returns false.
			if(this.favoriteSupport && button == 1)
			{
				this.favorite = !this.favorite;
				
				// The local favorite set changes only for a PlayerMorphHolder owner, but the mark
				// is sent to MMSender either way.
				if(this.owner instanceof PlayerMorphHolder ph)
				{
					if(this.favorite)
					{
						ph.getFavoriteMorphs().add(this.morph);
					}
					else ph.getFavoriteMorphs().remove(this.morph);
				}
				
				MMSender.sendMorphFavoriteMark(this.morph, this.owner);
				
				return true;
			}
		}
		
		return false;
	}
}
