/*
 * Pairs an item with a count. It can be serialized through CODEC and turned into a fresh ItemStack
 * on request.
 */
package com.lorsara.moviemaker.api.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemEntry
{
	/**
	 * Encodes the item as the registry key of item().m_5456_() under "item", and the count under
	 * "count". Decoding looks the key up in ForgeRegistries.ITEMS.
	 */
	public static final Codec<ItemEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(ResourceLocation.f_135803_.fieldOf("item").forGetter(entry -> ForgeRegistries.ITEMS.getKey(entry.item().m_5456_())), 
			Codec.INT.fieldOf("count").forGetter(ItemEntry::count)).apply(instance, (id, count) -> new ItemEntry(ForgeRegistries.ITEMS.getValue(id), count)));
	
	private final ItemLike item;
	private final int count;
	
	public ItemEntry(ItemLike item, int count)
	{
		this.item = item;
		this.count = count;
	}
	
	public ItemStack asItemStack()
	{
		// Each call builds a new ItemStack, so changing one stack does not affect later calls.
		return new ItemStack(item(), count());
	}
	
	public ItemLike item()
	{
		return this.item;
	}
	
	public int count()
	{
		return this.count;
	}
}
