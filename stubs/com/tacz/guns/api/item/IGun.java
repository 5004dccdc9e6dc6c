// Stand-in for the TACZ API (not the mod): plain API stand-in with the members MovieMaker calls; TACZ is not loaded.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.attachment.AttachmentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public interface IGun {
    @Nullable
    static IGun getIGunOrNull(@Nullable ItemStack stack) {
        return stack != null && stack.m_41720_() instanceof IGun gun ? gun : null;
    }

    ResourceLocation getGunId(ItemStack gun);

    @Nullable
    CompoundTag getAttachmentTag(ItemStack gun, AttachmentType type);
}
