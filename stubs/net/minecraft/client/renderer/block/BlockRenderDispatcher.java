// Stand-in for Minecraft 1.20.1 with Forge (not the game): block models (no geometry) and block rendering that draws nothing.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;
import org.jetbrains.annotations.Nullable;

public class BlockRenderDispatcher {
    private final BakedModel blockModel = new SimpleBakedModel(true, ItemTransforms.NO_TRANSFORMS);

    /** getBlockModel */
    public BakedModel m_110910_(BlockState state) { return blockModel; }

    /** Forge: renderSingleBlock */
    public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay, ModelData data, @Nullable RenderType type) {}
}
