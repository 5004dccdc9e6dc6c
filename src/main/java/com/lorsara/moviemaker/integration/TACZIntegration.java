/*
 * Looks up the gun ID of an item stack through the TACZ gun API, for the mod id "tacz".
 */
package com.lorsara.moviemaker.integration;

import com.lorsara.lib.api.integration.Integration;
import com.lorsara.moviemaker.api.util.resource.ResourceIO;
import com.tacz.guns.api.item.IGun;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class TACZIntegration implements Integration {

    @Override
    public String modid() {
        return "tacz";
    }

    public ResourceLocation getGunID(ItemStack stack) {

        final IGun gun = IGun.getIGunOrNull(stack);
        if(gun != null) {
            return (gun.getGunId(stack));
        }

        // Stacks that are not TACZ guns yield ResourceIO.EMPTY instead of null.
        return ResourceIO.EMPTY;
    }
}
