// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation key = ForgeRegistries.POTIONS.getKey(potion);
        // An unregistered potion drops the tag here; the game writes the default empty key.
        if (potion == Potions.f_43598_ || key == null) { if (stack.m_41783_() != null) stack.m_41783_().m_128473_("Potion"); }
        else stack.m_41784_().m_128359_("Potion", key.toString());
        return stack;
    }
}
