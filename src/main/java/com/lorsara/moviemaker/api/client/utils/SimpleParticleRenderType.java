/*
 * Particle render types made of a name and two callbacks: begin runs in m_6505_ with the buffer
 * builder and texture manager, and end runs in m_6294_ with the tesselator. The static ALPHA,
 * TRANSLUCENT, OPAQUE and ADDITIVE fields are Functions that take a texture location and build a
 * type through Util.m_143827_. Each begin callback binds that texture through setupTexture, sets a
 * shader and some render state, and then calls m_166779_ with QUADS and
 * DefaultVertexFormat.f_85813_. toString returns the name.
 */
package com.lorsara.moviemaker.api.client.utils;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.Util;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;

@ParametersAreNonnullByDefault
public record SimpleParticleRenderType(String name, 
BiConsumer<BufferBuilder, TextureManager> begin,
Consumer<Tesselator> end) implements ParticleRenderType {

    public SimpleParticleRenderType(String name, BiConsumer<BufferBuilder, TextureManager> begin) {
        // The default end callback only calls Tesselator::m_85914_ and restores no state. A type
        // whose begin needs state undone afterwards must pass its own end, as ADDITIVE does.
        this(name, begin, Tesselator::m_85914_);
    }

    @Override
    public void m_6505_(BufferBuilder pBuilder, TextureManager pTextureManager) {
        begin().accept(pBuilder, pTextureManager);
    }

    @Override
    public void m_6294_(Tesselator pTesselator) {
        end().accept(pTesselator);
    }

    @Override
    public String toString() {
        return name();
    }

    public static void setupTexture(TextureManager manager, ResourceLocation texture) {

        // The m_117960_ call runs only when the particleTextureMIPMap config value is true. Shader
        // texture slot 0 is set in either case.
        if(MovieMaker.CONFIG.particleTextureMIPMap.get())
        {
            manager.m_118506_(texture).m_117960_(false, true);
        }

        RenderSystem.setShaderTexture(0, texture);
    }

    /**
     * Turns depth writes on but leaves the blend state unchanged, so whatever blend state is
     * current stays in effect.
     */
    public static final Function<ResourceLocation, ParticleRenderType> ALPHA = Util.m_143827_(location -> new SimpleParticleRenderType(
        "SNOWSTORM_ALPHA_TEST", (builder, manager) -> {
            RenderSystem.depthMask(true);
            SimpleParticleRenderType.setupTexture(manager, location);
            RenderSystem.setShader(GameRenderer::m_172829_);
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }));

    /**
     * Enables blending with the default function and keeps depth writes on. Its end callback does
     * not turn blending off, so a later type that needs blending off has to disable it itself.
     */
    public static final Function<ResourceLocation, ParticleRenderType> TRANSLUCENT = Util.m_143827_(location -> new SimpleParticleRenderType(
        "SNOWSTORM_TRANSLUCENT", (builder, manager) -> {
            RenderSystem.enableBlend();
            RenderSystem.depthMask(true);
            RenderSystem.defaultBlendFunc();
            SimpleParticleRenderType.setupTexture(manager, location);
            RenderSystem.setShader(GameRenderer::m_172649_);
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }));

    /**
     * Disables blending explicitly, so a type that ran earlier and left blending on does not
     * affect it.
     */
    public static final Function<ResourceLocation, ParticleRenderType> OPAQUE = Util.m_143827_(location -> new SimpleParticleRenderType(
        "SNOWSTORM_OPAQUE", (builder, manager) -> {
            RenderSystem.disableBlend();
            RenderSystem.depthMask(true);
            SimpleParticleRenderType.setupTexture(manager, location);
            RenderSystem.setShader(GameRenderer::m_172829_);
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }));

    public static final Function<ResourceLocation, ParticleRenderType> ADDITIVE = Util.m_143827_(location -> new SimpleParticleRenderType(
        "SNOWSTORM_ADDITIVE_ALPHA", (builder, manager) -> {
            SimpleParticleRenderType.setupTexture(manager, location);
            RenderSystem.setShader(GameRenderer::m_172829_);
            RenderSystem.enableBlend();
            // GL_SRC_ALPHA, GL_ONE: additive blending
            RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
            // Depth writes are off so overlapping additive quads do not hide one another. The end
            // callback turns them back on.
            RenderSystem.depthMask(false);
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }, (tesselator) -> {
            // The same call as the default end callback runs first, and only then are blending and
            // depth writes restored, so state changed in begin does not carry over to later types.
            tesselator.m_85914_();
            RenderSystem.disableBlend();
            RenderSystem.depthMask(true);
        }));
}
