/*
 * ItemEntry with a chance, which hands out its stack only when a random roll succeeds. CODEC adds
 * a "chance" float to the item and count fields.
 */
package com.lorsara.moviemaker.api.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class RandomizedItemEntry extends ItemEntry
{
	public static final Codec<RandomizedItemEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(ResourceLocation.f_135803_.fieldOf("item").forGetter(entry -> ForgeRegistries.ITEMS.getKey(entry.item().m_5456_())), 
			Codec.INT.fieldOf("count").forGetter(ItemEntry::count), Codec.FLOAT.fieldOf("chance").forGetter(RandomizedItemEntry::chance)).
			apply(instance, (id, count, chance) -> new RandomizedItemEntry(ForgeRegistries.ITEMS.getValue(id), count, chance)));
	
	private final float chance;
	
	public RandomizedItemEntry(ItemLike item, int count, float chance)
	{
		super(item, count);
		this.chance = chance;
	}
	
	public void ifCanPerform(RandomSource random, Consumer<ItemStack> action)
	{
		if(this.canPerform(random))
		{
			// A new stack is built only after a successful roll.
			action.accept(asItemStack());
		}
	}
	
	public boolean canPerform(RandomSource random)
	{
		// Chance 1.0 always passes and 0 always fails, without drawing from random. Otherwise it
		// passes when the chance exceeds the value from m_188500_, so a chance of 0.25 passes
		// against a draw of 0.1 and fails against 0.4.
		return this.chance == 1.0F || this.chance != 0 && this.chance > random.m_188500_();
	}
	
	public float chance() 
	{
		return this.chance;
	}
}
