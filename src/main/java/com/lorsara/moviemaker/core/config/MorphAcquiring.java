/*
 * Lists the modes MMConfig offers for acquiring morphs. Each constant keeps a lower-case name and
 * a Component built once from that name.
 */
package com.lorsara.moviemaker.core.config;

import com.mojang.serialization.Codec;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

@MethodsReturnNonnullByDefault
public enum MorphAcquiring implements StringRepresentable
{
    NONE("none"),
    ONLY_ENTITIES("entities"),
    ITEMS_AND_BLOCKS("items_and_blocks"),
    ALL("all");

    /**
     * Built by StringRepresentable.m_216439_ over values(); MMConfig passes it to the enum entry.
     */
    public static final Codec<MorphAcquiring> CODEC = StringRepresentable.m_216439_(MorphAcquiring::values);

    private final String name;
    private final Component component;

    MorphAcquiring(String name)
    {
        this.name = name;
        // Built from the name, so ITEMS_AND_BLOCKS gets
        // "mm.config.morph_acquire.items_and_blocks".
        this.component = Component.m_237115_("mm.config.morph_acquire."+name);
    }

    @Override
    public String m_7912_()
    {
        return this.name;
    }
    
    public Component symbol()
    {
        return component;
    }
}
