/*
 * A block with two overrides that both return constants: m_7420_ returns false for every state and
 * position, and getLightEmission returns 0. As a result, the block emits no light whatever its
 * properties set.
 */
package com.lorsara.moviemaker.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class LightDestroyer extends Block {
    public LightDestroyer(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter getter, BlockPos pos) {
        return false;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }
}
