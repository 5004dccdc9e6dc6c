/*
 * A single shared Model whose only override, m_7695_, has an empty body. ModelUtils returns it
 * wherever no real model is found.
 */
package com.lorsara.moviemaker.api.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
@ParametersAreNonnullByDefault
public final class EmptyModel extends Model {

    public static final EmptyModel INSTANCE = new EmptyModel();

    private EmptyModel() {
        // Passes RenderType::m_110446_ as the render-type function. Because the constructor is
        // private, INSTANCE is the only object.
        super(RenderType::m_110446_);
    }

    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {}
}
