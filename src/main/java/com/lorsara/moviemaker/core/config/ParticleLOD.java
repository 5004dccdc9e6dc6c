/*
 * The four particle LOD choices stored by MMConfig.particleLOD. Each constant has a name and a
 * Component shown as its symbol.
 */
package com.lorsara.moviemaker.core.config;

import com.mojang.serialization.Codec;

import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

public enum ParticleLOD implements StringRepresentable{
    OFF("off"),
    TICK("tick"),
    /**
     * MMConfig treats TICK and RENDER as enabling only one side each.
     */
    RENDER("render"),
    /**
     * The stored name is "all", not "all_on".
     */
    ALL_ON("all");

    public static final Codec<ParticleLOD> CODEC = StringRepresentable.m_216439_(ParticleLOD::values);

    private final String name;
    private final Component component;

    ParticleLOD(String name)
    {
        this.name = name;
        // ALL_ON produces "mm.config.particle_lods.all", because it uses the stored name rather
        // than the constant name.
        this.component = Component.m_237115_("mm.config.particle_lods."+name);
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
