// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    boolean m_6513_(VoxelShape shape, BlockPos pos, boolean canAscend);

    static CollisionContext m_82749_() { return (shape, pos, canAscend) -> false; }

    static CollisionContext m_82750_(Entity entity) {
        double bottom = entity.m_20186_();
        return (shape, pos, canAscend) -> bottom > pos.m_123342_() + shape.m_83297_(Direction.Axis.Y) - 1.0E-5F;
    }
}
