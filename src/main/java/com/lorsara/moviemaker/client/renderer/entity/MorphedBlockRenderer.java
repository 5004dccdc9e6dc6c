/*
 * Draws a morphed block entity as the model of its current block state, drawing nothing for states
 * whose render shape is INVISIBLE. When Iris is loaded and emissive shader texture support is
 * enabled, the block goes through the item renderer as an ItemStack of its block in the HEAD
 * display context, raised by half a block. Otherwise the block render dispatcher draws the state
 * with its model data, shifted by half a block on X and Z. Both paths sit inside one push and pop
 * of the pose stack.
 */
package com.lorsara.moviemaker.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.moviemaker.api.morph.entity.MorphedBlock;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.integration.MMIntegrations;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.model.data.ModelData;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class MorphedBlockRenderer extends EntityRenderer<MorphedBlock> {

    private final BlockRenderDispatcher dispatcher;

    private final ItemRenderer itemRenderer;

    public MorphedBlockRenderer(EntityRendererProvider.Context context) {

        super(context);

        this.dispatcher = context.m_234597_();

        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(MorphedBlock morphedBlock, float pEntityYaw, float pPartialTicks, PoseStack stack, MultiBufferSource buffer, int packedLight) {

        BlockState state = morphedBlock.getCurrentState();
        RenderShape shape = state.m_60799_();

        // Returning before the push keeps the pose stack balanced for INVISIBLE states.
        if (shape == RenderShape.INVISIBLE) {

            return;
        }

        stack.m_85836_();

        BakedModel model = this.dispatcher.m_110910_(state);
        // Model data is queried at the entity's level and block position with ModelData.EMPTY as
        // the default; only the dispatcher branch passes it on.
        ModelData modelData = model.getModelData(morphedBlock.m_9236_(), morphedBlock.m_20183_(), state, ModelData.EMPTY);

        if(MMIntegrations.IRIS.isLoaded() && MovieMaker.CONFIG.emissiveShaderTextureSupport.get()) {

            stack.m_85837_(0D, 0.5D, 0D);

            // The model taken from the dispatcher is handed in, so the item renderer draws the
            // block state's model rather than one it would look up for the item.
            this.itemRenderer.m_115143_(new ItemStack(state.m_60734_()), ItemDisplayContext.HEAD, true, stack,
                    buffer, packedLight, OverlayTexture.f_118083_, model);

        } else {

            // Shifting by -0.5 on X and Z centres the block model, whose origin is at a corner, on
            // the entity position.
            stack.m_85837_(-0.5D, 0.0D, -0.5D);

            this.dispatcher.renderSingleBlock(state, stack, buffer, packedLight, OverlayTexture.f_118083_, modelData, null);
        }

        stack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(MorphedBlock morphedBlock) {

        return InventoryMenu.f_39692_;
    }
}
