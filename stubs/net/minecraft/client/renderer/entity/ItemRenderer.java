// Stand-in for Minecraft 1.20.1 (not the game): item models (no geometry; block items are 3D) and item rendering that draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ItemRenderer {
    private final BakedModel flat = new SimpleBakedModel(false, ItemTransforms.NO_TRANSFORMS);
    private final BakedModel block = new SimpleBakedModel(true, ItemTransforms.NO_TRANSFORMS);

    /** getModel */
    public BakedModel m_174264_(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        // The game looks up each item's model and overrides; here block items share one 3D model,
        // other items one flat model.
        return stack.m_41720_() instanceof BlockItem ? block : flat;
    }

    /** render */
    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light, int overlay, BakedModel model) {}
}
