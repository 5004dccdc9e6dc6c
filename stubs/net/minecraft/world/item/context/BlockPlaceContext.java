// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean f_43628_ = true;

    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx.m_43725_(), ctx.m_43723_(), ctx.m_43724_(), ctx.m_43722_(), ctx.m_43718_());
        relativePos = ctx.m_8083_().m_121945_(ctx.m_43719_());
        f_43628_ = replaceable(m_43725_().m_8055_(ctx.m_8083_()));
    }

    /**
     * Only air or fluid-holding states count as replaceable; Minecraft asks the state's
     * canBeReplaced, which also covers blocks such as tall grass.
     */
    private static boolean replaceable(BlockState s) { return s.m_60795_() || !s.m_60819_().m_76178_(); }

    @Override public BlockPos m_8083_() { return f_43628_ ? super.m_8083_() : relativePos; }
    public boolean m_7059_() { return f_43628_ || replaceable(m_43725_().m_8055_(m_8083_())); }
    public Direction m_7820_() {
        if (m_43723_() == null) return Direction.NORTH;
        Vec3 v = Vec3.m_82498_(m_43723_().m_146909_(), m_43723_().m_146908_());
        double ax = Math.abs(v.f_82479_), ay = Math.abs(v.f_82480_), az = Math.abs(v.f_82481_);
        if (ay >= ax && ay >= az) return v.f_82480_ > 0 ? Direction.UP : Direction.DOWN;
        if (ax >= az) return v.f_82479_ > 0 ? Direction.EAST : Direction.WEST;
        return v.f_82481_ > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
