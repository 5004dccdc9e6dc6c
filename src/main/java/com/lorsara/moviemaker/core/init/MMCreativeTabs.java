/*
 * Registers one creative tab with a particle wand icon, a literal "Moviemaker" title and a search
 * bar, listing the particle wand and the texture placer.
 */
package com.lorsara.moviemaker.core.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class MMCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "moviemaker");

    /**
     * The icon supplier and the display lambda call MMItems getters only when they run, so
     * building this tab does not need the items at class load.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(MMItems.PARTICLE_WAND.get()))
                    .m_257941_(Component.m_237113_("Moviemaker"))
                    .m_257794_()
                    .withSearchBar()
                    .m_257501_((flags, output) ->
                    {
                        // Items show in the tab in the order they are accepted, so the wand comes
                        // before the texture placer.
                        output.m_246326_(MMItems.PARTICLE_WAND.get());
                        output.m_246326_(MMItems.TEXTURE_PLACER.get());
                    })
                    .m_257652_()
    );
}
