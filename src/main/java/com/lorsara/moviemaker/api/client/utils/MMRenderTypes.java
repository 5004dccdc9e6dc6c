/*
 * Builds two texture-keyed render types, one solid and one translucent. Callers use customSolid
 * and customTranslucent, which apply the static Function fields. Those fields wrap the private
 * factories cSolid and cTranslucent through Util.m_143827_, so the factories are reached only
 * through those fields. Both factories share the vertex format DefaultVertexFormat.f_85820_, QUADS
 * mode, the value 256, the same two boolean arguments, the same shader shard and a texture shard
 * built from the given location.
 */
package com.lorsara.moviemaker.api.client.utils;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class MMRenderTypes {

    /**
     * A single shared Function instance, created once when the class loads; every customSolid call
     * goes through it, and CUSTOM_TRANSLUCENT does the same for customTranslucent.
     */
    private static final Function<ResourceLocation, RenderType> CUSTOM_SOLID = Util.m_143827_(MMRenderTypes::cSolid);
    private static final Function<ResourceLocation, RenderType> CUSTOM_TRANSLUCENT = Util.m_143827_(MMRenderTypes::cTranslucent);

    public static RenderType customSolid(ResourceLocation texture)
    {
        return CUSTOM_SOLID.apply(texture);
    }

    public static RenderType customTranslucent(ResourceLocation texture)
    {
        return CUSTOM_TRANSLUCENT.apply(texture);
    }

    private static RenderType cSolid(ResourceLocation texture) 
    {

        // The name string is the same for every texture, so types made for different textures
        // differ only in their texture shard. Both TextureStateShard flags are false.
        return RenderType.m_173215_(
            "mm:custom_solid",
            DefaultVertexFormat.f_85820_,
            VertexFormat.Mode.QUADS,
            256,
            false, 
            true, 
            RenderType.CompositeState.m_110628_()
                .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172835_)) 
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110671_(RenderStateShard.f_110152_)
                .m_110677_(RenderStateShard.f_110154_)
                .m_110663_(RenderStateShard.f_110113_)
                .m_110691_(false)
        );
    }

    private static RenderType cTranslucent(ResourceLocation texture)
    {

        // Differs from cSolid only in its name, the added m_110685_ and m_110687_ shards, and
        // passing true rather than false to m_110691_. Keep the shared settings in step when you
        // edit either factory.
        return RenderType.m_173215_(
            "mm:custom_translucent",
            DefaultVertexFormat.f_85820_,
            VertexFormat.Mode.QUADS,
            256, 
            false, 
            true,
            RenderType.CompositeState.m_110628_()
                .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172835_)) 
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110671_(RenderStateShard.f_110152_)
                .m_110677_(RenderStateShard.f_110154_)
                .m_110687_(RenderStateShard.f_110114_)
                .m_110663_(RenderStateShard.f_110113_)
                .m_110691_(true)
        );
    }
}
