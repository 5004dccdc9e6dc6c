/*
 * An enum of three unlock modes. Each constant holds a lower-case name and a Component built once
 * from that name.
 */
package com.lorsara.moviemaker.core.config;

import com.mojang.serialization.Codec;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

@MethodsReturnNonnullByDefault
public enum MorphUnlock implements StringRepresentable{
    ALWAYS("always"),
    IN_CREATIVE("in_creative"),
    NO("no");

    /**
     * Built by StringRepresentable.m_216439_ from values(), like the codecs of the sibling enums.
     */
    public static final Codec<MorphUnlock> CODEC = StringRepresentable.m_216439_(MorphUnlock::values);

    private final String name;
    private final Component component;

    MorphUnlock(String name)
    {
        this.name = name;
        // For example, IN_CREATIVE produces "mm.config.morph_unlock.in_creative".
        this.component = Component.m_237115_("mm.config.morph_unlock."+name);
    }

    @Override
    public String m_7912_()
    {
        return this.name;
    }
    
    public Component symbol()
    {
        return this.component;
    }
}
