/*
 * Registers three tool items. Each carries a rarity from ItemPropertyValues.toolWRarity and a
 * hover text built from a translation key. One wraps the image block, one holds a factory for
 * SnowstormSetupScreen, and one has only the hover text.
 */
package com.lorsara.moviemaker.core.init;

import com.lorsara.lib.api.util.value.ItemPropertyValues;
import com.lorsara.moviemaker.api.item.HoveredBlockItem;
import com.lorsara.moviemaker.api.item.HoveredItem;
import com.lorsara.moviemaker.api.item.HoveredScreenItem;
import com.lorsara.moviemaker.client.screen.particle.SnowstormSetupScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MMItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "moviemaker");

    /**
     * IMAGE_BLOCK.get() runs inside the supplier. This works because Forge fires block
     * registration before item registration.
     */
    public static final RegistryObject<Item> TEXTURE_PLACER = ITEMS.register("texture_placer",
            () -> new HoveredBlockItem(MMBlocks.IMAGE_BLOCK.get(),
                    ItemPropertyValues.toolWRarity(Rarity.UNCOMMON),
                    Component.m_237115_("mm.texture_placer.hover")
            ));

    /**
     * SnowstormSetupScreen::new is passed as a factory and not invoked, so registering creates no
     * screen. MMCreativeTabs also uses this item as the tab icon.
     */
    public static final RegistryObject<Item> PARTICLE_WAND = ITEMS.register("particle_wand",
                    () -> new HoveredScreenItem(
                            ItemPropertyValues.toolWRarity(Rarity.UNCOMMON),
                            SnowstormSetupScreen::new,
                            Component.m_237115_("mm.particle_emit.hover")));

    /**
     * Uses RARE where the other two use UNCOMMON, and MMCreativeTabs.MAIN does not list it.
     */
    public static final RegistryObject<Item> MORPH_MANIPULATOR = ITEMS.register("morph_manipulator",
                    () -> new HoveredItem(
                            ItemPropertyValues.toolWRarity(Rarity.RARE),
                            Component.m_237115_("mm.morph_manipulator.hover")
                            )
            );
}
