/*
 * Callback that a BakedPart runs while rendering, after its own transform and before it draws its
 * primitives.
 */
package com.lorsara.moviemaker.api.client.model.format.baked;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface BakedAnimation {
    void apply(PoseStack pPoseStack, VertexConsumer pConsumer, BakedPart pPart, float partialTicks);
}
