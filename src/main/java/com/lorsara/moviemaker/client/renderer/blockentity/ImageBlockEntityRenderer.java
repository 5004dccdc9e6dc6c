/*
 * Draws an image block entity as one textured quad on a face of its block. The image is fetched
 * from SharedTextures by the block entity's data location, and nothing is drawn while there is no
 * local player or the image resolves to LoadedImageData.EMPTY. The pose stack is pushed, shifted
 * to the block centre on X and Y, then moved and rotated according to the direction stored in
 * BlockStateProperties.f_61372_ so the quad lands near the chosen face. Four vertices are written
 * in that pose and the stack is popped.
 */
package com.lorsara.moviemaker.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lorsara.moviemaker.api.client.rendering.MMRenderTypes;
import com.lorsara.moviemaker.api.client.resource.LoadedImageData;
import com.lorsara.moviemaker.api.client.resource.SharedTextures;
import com.lorsara.moviemaker.common.block.entity.ImageBlockEntity;

import java.util.Objects;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class ImageBlockEntityRenderer implements BlockEntityRenderer<ImageBlockEntity> {

    @Override
    public void m_6922_(ImageBlockEntity blockEntity, float pTicks, PoseStack stack, MultiBufferSource buffer, int packedOverlay, int packedLight) {

        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        if(player == null) return;

        String dataLoc = blockEntity.getDataLoc();

        LoadedImageData data = SharedTextures.getOrLoad(dataLoc, player::m_213846_);

        if(data == LoadedImageData.EMPTY) return;

        VertexConsumer vc = buffer.m_6299_(MMRenderTypes.TEXTURED_SOLID.apply(data.location()));

        stack.m_85836_();

        // This 0.5 shift on X and Y applies to every direction before the per-face translation and
        // rotation below.
        stack.m_252880_(0.5F, 0.5F, 0);

        Direction direction = blockEntity.m_58900_().m_61143_(BlockStateProperties.f_61372_);

        // Each case pairs a translation with a 90 or 180 degree rotation, and the offsets stop
        // short of a full half block, for example 0.48 rather than 0.5, while NORTH only gets a
        // 0.01 push on Z.
        switch (direction) {

            case DOWN -> {

                stack.m_252880_(0F, -0.48F, .5F);
                stack.m_252781_(Axis.f_252495_.m_252977_(90));
            }

            case UP -> {

                stack.m_252880_(0F, 0.48F, .5F);
                stack.m_252781_(Axis.f_252529_.m_252977_(90));
            }

            case NORTH -> stack.m_85837_(0, 0, 0.01);

            case SOUTH -> {

                stack.m_252880_(0F, 0F, 0.98F);
                stack.m_252781_(Axis.f_252436_.m_252977_(180));
            }

            case WEST -> {

                stack.m_252880_(-0.48F, 0, 0.5F);
                stack.m_252781_(Axis.f_252436_.m_252977_(90));
            }

            case EAST -> {

                stack.m_252880_(.49F, 0, 0.51F);
                stack.m_252781_(Axis.f_252392_.m_252977_(90));
            }
        }

        // The vertices below use this matrix, which is read before the block entity's own
        // transform is applied to the stack.
        Matrix4f pose = stack.m_85850_().m_252922_();

        blockEntity.getTransform().apply(stack);

        // Light is recomputed from the level at the block position, so the packedLight argument is
        // not used; requireNonNull throws if the block entity has no level.
        int light = LevelRenderer.m_109541_(Objects.requireNonNull(blockEntity.m_58904_()), blockEntity.m_58899_());

        // The four vertices trace a unit square centred on the origin, top-left, bottom-left,
        // bottom-right, top-right, with UV (0,0) at top-left and (1,1) at bottom-right, all in
        // opaque white.
        vc.m_252986_(pose, -0.5F, 0.5F, 0).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(0, 0).m_85969_(light).m_5752_();
        vc.m_252986_(pose, -0.5F, -0.5F, 0).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(0, 1).m_85969_(light).m_5752_();
        vc.m_252986_(pose, 0.5F, -0.5F, 0).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(1, 1).m_85969_(light).m_5752_();
        vc.m_252986_(pose, 0.5F, 0.5F, 0).m_85950_(1.0f, 1.0f, 1.0f, 1.0f).m_7421_(1, 0).m_85969_(light).m_5752_();

        stack.m_85849_();
    }
}
