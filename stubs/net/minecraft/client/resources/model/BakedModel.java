// Stand-in for Minecraft 1.20.1 with Forge (not the game): a baked model's flags, display transforms and model data.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    /** isGui3d */
    boolean m_7539_();
    /** getTransforms */
    ItemTransforms m_7442_();

    /** Forge: getModelData */
    default ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData modelData) { return modelData; }
}
