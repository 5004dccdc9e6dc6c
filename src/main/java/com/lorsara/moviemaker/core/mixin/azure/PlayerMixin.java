/*
 * Gives each Player its own AzBoneCache, created along with the player and returned by getCache.
 * Code that casts a player to AzBoneCacheHolder can then reach per-player AzureLib bone data.
 */
package com.lorsara.moviemaker.core.mixin.azure;

import com.lorsara.moviemaker.api.client.model.unique.azurelib.AzBoneCache;
import com.lorsara.moviemaker.api.client.model.unique.azurelib.AzBoneCacheHolder;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;

@Pseudo
@Mixin(Player.class)
public abstract class PlayerMixin implements AzBoneCacheHolder
{
	@Unique
	private final AzBoneCache mm$azCache = new AzBoneCache();

	@Override
	public AzBoneCache getCache() { return this.mm$azCache; }
}
