/*
 * Maps the render type names allowed in particle definitions to factories that build a RenderType
 * for a given texture location; CODEC reads the names, and getRenderType builds the actual type on
 * demand.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp.data.rendering;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;

@MethodsReturnNonnullByDefault
public enum ParticleRenderType implements StringRepresentable {
    CUTOUT("cutout", RenderType::m_110452_),
    CUTOUT_SMOOTH("cutout_smooth", RenderType::m_110476_),
    TRANSLUCENT("translucent", RenderType::m_110473_),
    EMISSIVE("emissive", RenderType::m_110488_);

    public static final Codec<ParticleRenderType> CODEC = StringRepresentable.m_216439_(ParticleRenderType::values);

    private final String name;
    /**
     * Factory per constant; it is not applied until getRenderType is called, so no RenderType is
     * built at class load.
     */
    private final Function<ResourceLocation, RenderType> renderType;

    ParticleRenderType(String name, Function<ResourceLocation, RenderType> renderType) {
        this.name = name;
        this.renderType = renderType;
    }

    @Override
    public String m_7912_() {
        return this.name;
    }

    /**
     * Applies the factory to the given location on each call; VoidParticleRenderData passes its
     * own texture here.
     */
    public RenderType getRenderType(ResourceLocation atlasLocation) {
        return this.renderType.apply(atlasLocation);
    }
}
