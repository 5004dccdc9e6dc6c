/*
 * Supplies two families of textured quad render types, one solid and one translucent, each
 * obtained by passing a texture location to a function built from a private factory.
 */
package com.lorsara.moviemaker.api.client.rendering;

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
     * Both functions wrap their factory with Util.m_143827_ and take the texture's
     * ResourceLocation as their only input.
     */
    public static final Function<ResourceLocation, RenderType> TEXTURED_SOLID = Util.m_143827_(MMRenderTypes::texSolid);
    public static final Function<ResourceLocation, RenderType> TEXTURED_TRANSLUCENT = Util.m_143827_(MMRenderTypes::texTranslucent);

    private static RenderType texSolid(ResourceLocation location) {
        // The solid type uses the f_85820_ vertex format, a texture shard with its last flag true,
        // and false as the final CompositeState argument.
        return RenderType.m_173215_("mm:custom_solid", DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, false, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172835_))
                        .m_173290_(new RenderStateShard.TextureStateShard(location, false, true))
                        .m_110671_(RenderStateShard.f_110152_)
                        .m_110663_(RenderStateShard.f_110113_)
                        .m_110691_(false));
    }

    private static RenderType texTranslucent(ResourceLocation location) {
        // Compared with the solid type it differs in vertex format, shader, the texture shard's
        // last flag and the final argument, and sets three more state shards, f_110139_, f_110154_
        // and f_110114_, on top of the two both types share.
        return RenderType.m_173215_("mm:custom_translucent", DefaultVertexFormat.f_85813_, VertexFormat.Mode.QUADS, 256, false, true,
                RenderType.CompositeState.m_110628_().m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172664_))
                        .m_173290_(new RenderStateShard.TextureStateShard(location, false, false))
                        .m_110685_(RenderStateShard.f_110139_)
                        .m_110671_(RenderStateShard.f_110152_)
                        .m_110677_(RenderStateShard.f_110154_)
                        .m_110687_(RenderStateShard.f_110114_)
                        .m_110663_(RenderStateShard.f_110113_)
                        .m_110691_(true));
    }
}
