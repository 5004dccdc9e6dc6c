// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LiquidBlock extends Block {
    public static final VoxelShape f_54690_ = Block.m_49796_(0, 0, 0, 16, 8, 16);
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) { super(properties.m_60910_()); this.fluid = fluid; }

    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83040_(); }
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }
    /**
     * No level property here, so every state gives the same fluid state; in Minecraft it follows
     * the liquid's level.
     */
    @Override public FluidState m_5888_(BlockState state) { return fluid.m_76145_(); }
}
