/*
 * Defines particle render types as a name plus two lambdas, one run before particles are built and
 * one after, and offers four ready-made families keyed by texture location and a lighting flag.
 * Each begin lambda sets depth and blend state, binds the texture through setupTexture and starts
 * the buffer through setupBuilding. The end lambdas finish the tesselator and, where blending was
 * turned on, restore blend and depth writes.
 */
package com.lorsara.moviemaker.api.client.rendering;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.Util;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

@ParametersAreNonnullByDefault
public record SimpleParticleRenderType(
        String name,
        BiConsumer<BufferBuilder, TextureManager> begin,
        Consumer<Tesselator> end) implements ParticleRenderType {

    /**
     * ALPHA and OPAQUE use the two-argument constructor, so their end step only calls the
     * tesselator's m_85914_.
     */
    public static final BiFunction<ResourceLocation, Boolean, ParticleRenderType> ALPHA = Util.m_143821_((location, light) -> new SimpleParticleRenderType("SNOWSTORM_ALPHA_TEST", (builder, textureManager) -> {
        RenderSystem.depthMask(true);
        setupTexture(textureManager, location);
        RenderSystem.setShader(GameRenderer::m_234223_);
        setupBuilding(builder, light);
    }));
    
    public static final BiFunction<ResourceLocation, Boolean, ParticleRenderType> TRANSLUCENT = Util.m_143821_((location, light) -> new SimpleParticleRenderType("SNOWSTORM_TRANSLUCENT", (builder, textureManager) -> {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Translucent and additive particles write no depth; their end step turns depth writes
        // back on and blending off.
        RenderSystem.depthMask(false);
        setupTexture(textureManager, location);
        setupBuilding(builder, light);
    }, tesselator -> {
        tesselator.m_85914_();
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
    }));
    public static final BiFunction<ResourceLocation, Boolean, ParticleRenderType> OPAQUE = Util.m_143821_((location, light) -> new SimpleParticleRenderType("SNOWSTORM_OPAQUE", (builder, textureManager) -> {

        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        setupTexture(textureManager, location);
        setupBuilding(builder, light);
    }));
    
    public static final BiFunction<ResourceLocation, Boolean, ParticleRenderType> ADDITIVE = Util.m_143821_((location, light) -> new SimpleParticleRenderType("SNOWSTORM_ADDITIVE_ALPHA", (builder, textureManager) -> {
        RenderSystem.enableBlend();
        // Uses blendFunc(770, 1) in place of the defaultBlendFunc used by TRANSLUCENT.
        RenderSystem.blendFunc(770, 1);
        RenderSystem.depthMask(false);
        setupTexture(textureManager, location);
        setupBuilding(builder, light);
    }, tesselator -> {
        tesselator.m_85914_();
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
    }));

    public SimpleParticleRenderType(String name, BiConsumer<BufferBuilder, TextureManager> begin) {
        this(name, begin, Tesselator::m_85914_);
    }

    /**
     * m_6505_ runs begin with the builder and texture manager; m_6294_ runs end with the
     * tesselator.
     */
    @Override
    public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
        this.begin.accept(builder, textureManager);
    }

    @Override
    public void m_6294_(Tesselator tesselator) {
        this.end.accept(tesselator);
    }

    /**
     * The name doubles as the string form, for example SNOWSTORM_ADDITIVE_ALPHA.
     */
    @Override
    public String toString() {
        return this.name();
    }

    public static void setupTexture(TextureManager textureManager, ResourceLocation location) {
        // When the particleTextureMIPMap option is on, m_117960_(false, true) is applied to the
        // texture before it is bound to shader texture slot 0; when it is off only the binding
        // happens.
        if (MovieMaker.CONFIG.particleTextureMIPMap.get()) {
            textureManager.m_118506_(location).m_117960_(false, true);
        }

        RenderSystem.setShaderTexture(0, location);
    }

    public static void setupBuilding(BufferBuilder builder, boolean light) {
        // Both branches build triangles; light picks the f_85812_ format with the m_172700_
        // shader, otherwise f_85813_ with m_172829_, so format and shader change together.
        builder.m_166779_(VertexFormat.Mode.TRIANGLES, light ? DefaultVertexFormat.f_85812_ : DefaultVertexFormat.f_85813_);
        RenderSystem.setShader(light ? GameRenderer::m_172700_ : GameRenderer::m_172829_);
    }
}
