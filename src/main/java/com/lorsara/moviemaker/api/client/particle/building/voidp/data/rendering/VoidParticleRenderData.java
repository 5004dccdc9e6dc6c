/*
 * Draws one particle as a single coloured, textured quad. render first publishes partial_ticks,
 * textureWidth and textureHeight into the Molang runtime, then evaluates the UV start and size
 * expressions into integer pixel values. Those pixels are divided by the texture size to get
 * normalized coordinates, and four vertices are written into the buffer chosen by the particle's
 * render type and texture.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp.data.rendering;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.util.SimpleARGB;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public record VoidParticleRenderData(
       float size,
       ResourceLocation texture,
       VoidParticleUV uv,
       ParticleRenderType renderType,
       SimpleARGB color) {

    public void render(MolangRuntime runtime, float pt, int packedLightIn, Vec2i textureSize, MultiBufferSource pBuffers, PoseStack pMatrixStack) {
        // These variables are set before the UV expressions are evaluated so those expressions can
        // read them.
        runtime.edit().setVariable("partial_ticks", pt);
        runtime.edit().setVariable("textureWidth", textureSize.x());
        runtime.edit().setVariable("textureHeight", textureSize.y());

        // Changes the caller's current pose rather than a pushed copy, so the caller owns any push
        // and pop around this call.
        pMatrixStack.m_85841_(this.size(), this.size(), 0);

        Vec2i start = MolangUtil.vec2FromExpression(runtime, this.uv().start());
        Vec2i size = MolangUtil.vec2FromExpression(runtime, this.uv().size());

        // Pixel coordinates become fractions of the texture: start (16, 0), size (16, 16) on a 64
        // by 32 texture give u0 0.25, u1 0.5, v0 0 and v1 0.5.
        float u0 = (float)start.x() / textureSize.x();
        float u1 = (float)(start.x() + size.x()) / textureSize.x();
        float v0 = (float)start.y() / textureSize.y();
        float v1 = (float)(start.y() + size.y()) / textureSize.y();

        VertexConsumer vertex = pBuffers.m_6299_(renderType().getRenderType(this.texture));

        Matrix4f mat = pMatrixStack.m_85850_().m_252922_();
        Matrix3f norm = pMatrixStack.m_85850_().m_252943_();

        // Corners sit at plus or minus 0.5, centring the quad on the origin, in the order
        // top-left, bottom-left, bottom-right, top-right. The top edge takes v0 and the bottom v1,
        // and every vertex shares the same colour, light and normal (0, 0, -1).
        vertex.m_252986_(mat, -0.5F, 0.5F, 0.0F).m_6122_(this.color().red(), this.color().green(), this.color().blue(), this.color().alpha())
                .m_7421_(u0, v0).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLightIn).m_252939_(norm, 0.0f, 0.0f, -1.0f).m_5752_();

        vertex.m_252986_(mat, -0.5F, -0.5F, 0.0F).m_6122_(this.color().red(), this.color().green(), this.color().blue(), this.color().alpha())
                .m_7421_(u0, v1).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLightIn).m_252939_(norm, 0.0f, 0.0f, -1.0f).m_5752_();

        vertex.m_252986_(mat, 0.5F, -0.5F, 0.0F).m_6122_(this.color().red(), this.color().green(), this.color().blue(), this.color().alpha())
                .m_7421_(u1, v1).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLightIn).m_252939_(norm, 0.0f, 0.0f, -1.0f).m_5752_();

        vertex.m_252986_(mat, 0.5F, 0.5F, 0.0F).m_6122_(this.color().red(), this.color().green(), this.color().blue(), this.color().alpha())
                .m_7421_(u1, v0).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLightIn).m_252939_(norm, 0.0f, 0.0f, -1.0f).m_5752_();

    }
}
