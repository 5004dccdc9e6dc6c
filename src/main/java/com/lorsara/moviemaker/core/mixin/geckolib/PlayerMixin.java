/*
 * Gives each Player its own GeoBoneCache, created with the player and returned by getCache. Code
 * that casts a player to GeoBoneCacheHolder can then reach per-player GeckoLib bone data.
 */
package com.lorsara.moviemaker.core.mixin.geckolib;

import com.lorsara.moviemaker.api.client.model.unique.geckolib.GeoBoneCache;
import com.lorsara.moviemaker.api.client.model.unique.geckolib.GeoBoneCacheHolder;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;

@Pseudo
@Mixin(Player.class)
public abstract class PlayerMixin implements GeoBoneCacheHolder
{
	@Unique
	private final GeoBoneCache mm$geoCache = new GeoBoneCache();

	@Override
	public GeoBoneCache getCache() { return this.mm$geoCache; }

}
