/*
 * Draws a morphed Snowstorm particle entity as a single quad, written and submitted directly
 * through the Tesselator instead of the buffer source passed in. Nothing is drawn unless the
 * entity says it should render and its render info has a texture other than ResourceIO.EMPTY. The
 * material's particle render type begins the buffer, the given stack is rotated by billboard
 * camera mode and scaled by the Molang size expression, and the quad is written with UV, tint and
 * light. The render type then ends the tesselator.
 */
package com.lorsara.moviemaker.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.lib.mtjava.util.SimpleARGB;
import com.lorsara.moviemaker.api.client.rendering.Rendering;
import com.lorsara.moviemaker.api.client.rendering.Triangles;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.morph.entity.MorphedSParticle;
import com.lorsara.moviemaker.api.morph.type.data.ParticleRenderInfo;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.client.renderer.SnowstormParticleRenderer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.joml.Quaternionf;

@ParametersAreNonnullByDefault
public class MorphedParticleRenderer extends EntityRenderer<MorphedSParticle> {

    public MorphedParticleRenderer(EntityRendererProvider.Context pContext) {

        super(pContext);
    }

    @Override
    public void m_7392_(MorphedSParticle entity, float pEntityYaw, float pPartialTicks, PoseStack stack, MultiBufferSource pBuffer, int pPackedLight) {

        ParticleRenderInfo renderInfo = entity.getRenderInfo();

        ResourceLocation texture = renderInfo.texture();

        if (entity.shouldRender() && texture != ResourceIO.EMPTY) {

            Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();

            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder buffer = tesselator.m_85915_();

            RenderSystem.setShader(GameRenderer::m_172829_);

            // The render type's m_6505_ starts the buffer and m_6294_ finishes it, so these two
            // calls must bracket the quad write.
            ParticleRenderType renderType = renderInfo.material().getRenderType(texture, false);

            renderType.m_6505_(buffer, Minecraft.m_91087_().m_91097_());

            Quaternionf rotation = new Quaternionf();
            // Camera modes other than the four listed leave the identity rotation; the Y modes
            // pass the y component of camera.m_253121_() to rotateY.
            switch (renderInfo.billboard().camera()) {

                case ROTATE_XYZ, LOOKAT_XYZ -> rotation.set(camera.m_253121_());

                case ROTATE_Y, LOOKAT_Y -> rotation.rotateY(camera.m_253121_().y());
            }

            stack.m_252781_(rotation);

            // The size expression falls back to the shared DEFAULT_SCALE (0.3 on both axes), and Z
            // is scaled by 1.
            Vec2f scale = MolangUtil.vecFromExpression(entity.getMolang(), "particle scale compute", SnowstormParticleRenderer.DEFAULT_SCALE, renderInfo.billboard().size());

            stack.m_85841_(scale.x(), scale.y(), 1);

            Vec4f uv = renderInfo.billboard().uv().map(uvo -> uvo.getActualUV(entity.getMolang(), entity.getAge(), entity.getMaxAge(), pPartialTicks)).orElse(SnowstormParticleRenderer.DEFAULT_UV);
            SimpleARGB color = renderInfo.tint().color().getColor(entity.getMolang(), pPartialTicks);

            // When the render info's lighting flag is set, the fixed value 15728880 replaces the
            // packed light passed in.
            int light = renderInfo.lighting() ? 15728880 : pPackedLight;

            // The quad is written with Rendering.EMPTY_POSE as its pose matrix.
            Triangles.worldQuad(buffer, Rendering.EMPTY_POSE, uv, color, light);

            renderType.m_6294_(tesselator);
        }
    }

    @Override
    public ResourceLocation m_5478_(MorphedSParticle morphedSParticle) {

        return ResourceIO.EMPTY;
    }
}
