/*
 * Draws a morphed item entity through the item renderer at 1.2 times scale. The pose is lifted by
 * an optional hover amount plus a quarter of the model's Y translation for the entity's display
 * context. It is then rotated about Y by the entity's bob offset, and for models where m_7539_ is
 * false, pushed back half an item thickness on Z. The model is resolved from the stack, level and
 * entity id, and the whole draw sits inside one push and pop.
 */
package com.lorsara.moviemaker.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.lorsara.moviemaker.api.morph.entity.MorphedItem;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class MorphedItemRenderer extends EntityRenderer<MorphedItem> {

    private final RandomSource random = RandomSource.m_216327_();

    private final ItemRenderer renderer;

    public MorphedItemRenderer(EntityRendererProvider.Context context) {

        super(context);

        this.renderer = context.m_174025_();
    }

    @Override
    public void m_7392_(MorphedItem item, float pEntityYaw, float pPartialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        poseStack.m_85836_();

        poseStack.m_85841_(1.2F, 1.2F, 1.2F);

        ItemStack stack = item.getItem();
        BakedModel model = this.renderer.m_174264_(stack, item.m_9236_(), null, item.m_19879_());

        boolean is3D = model.m_7539_();
        float thickness = 0.09375F;

        // With vanilla animation on, the hover is 0.1 times m_14031_ of ((f_19797_ plus
        // partialTicks) / 10 plus the bob offset), plus 0.1; with it off the hover is zero.
        float hoveringAmount = item.hasVanillaAnimation() ? Mth.m_14031_((item.f_19797_ + pPartialTicks) / 10.0F + item.getBobOffset()) * 0.1F + 0.1F : 0F;

        // yOffset is the Y part of the model's display transform for the entity's display context;
        // only a quarter of it is applied below.
        float yOffset = model.m_7442_().m_269404_(item.getItemDisplayContext()).f_111757_.y();

        // The same bob offset is used as the hover phase above and as the Y rotation passed to
        // Axis.f_252436_.m_252961_.
        float rotationAmount = item.getBobOffset();
        this.random.m_188584_(Item.m_41393_(stack.m_41720_()) + stack.m_41773_());

        poseStack.m_252880_(0, hoveringAmount + 0.25f * yOffset, 0);

        poseStack.m_252781_(Axis.f_252436_.m_252961_(rotationAmount));

        boolean flat = !is3D;

        if (flat) {

            float xOffset = -0.0f;
            float yOffset2 = -0.0f;
            // With thickness 0.09375 a flat model moves by -0.046875 on Z before being drawn.
            float zOffset = -thickness * 0.5F;
            poseStack.m_252880_(xOffset, yOffset2, zOffset);
        }

        this.renderer.m_115143_(stack, item.getItemDisplayContext(), false, poseStack, buffer, packedLight, OverlayTexture.f_118083_, model);
        if (flat) {

            poseStack.m_85837_(0, 0, thickness);
        }
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(MorphedItem item) {
        return InventoryMenu.f_39692_;
    }
}
