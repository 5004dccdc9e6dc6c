/*
 * Shared logic for summoning evoker fangs around a morphed player. use builds a one-block-tall
 * band from the owner's m_20186_ value and a yaw from the look vector, hands them to the
 * subclass's summon, and always returns true, so the 700 cooldown always applies. Subclasses place
 * each fang through createSpellEntity.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public abstract class EvokerSummonFangs extends EntityMorphAction<Evoker> {

    /**
     * The type number becomes the icon stack's count, telling the line (1) and circle (2) variants
     * apart.
     */
    public EvokerSummonFangs(int type) {
        super(new ItemStack(Items.f_42714_, type), 700);
    }

    @Override
    protected boolean use(Player owner, Evoker morph, @Nullable LivingEntity target) {

        double minY = owner.m_20186_();
        double maxY = owner.m_20186_() + 1.0D;

        float yRot = (float) Mth.m_14136_(owner.m_20154_().m_7094_(), owner.m_20154_().m_7096_());

        summon(owner, minY, maxY, yRot);

        return true;
    }

    protected abstract void summon(Player owner, double minY, double maxY, float yRot);

    // Searches downwards from maxY to minY for a solid surface and spawns fangs on top of it
    protected void createSpellEntity(Player owner, double x, double z, double minY, double maxY, float yRot, int delay) {
        BlockPos pos = BlockPos.m_274561_(x, maxY, z);
        boolean found = false;
        // Stays 0 when the block at pos passes the emptiness check or has an empty shape, so the
        // fangs then sit at pos's own Y.
        double surfaceHeight = 0.0D;

        do {
            BlockPos below = pos.m_7495_();
            BlockState belowState = owner.m_9236_().m_8055_(below);
            // The first position whose below block qualifies ends the search, even if lower ones
            // would also qualify.
            if (belowState.m_60783_(owner.m_9236_(), below, Direction.UP)) {
                if (!owner.m_9236_().m_46859_(pos)) {
                    BlockState state = owner.m_9236_().m_8055_(pos);
                    VoxelShape shape = state.m_60812_(owner.m_9236_(), pos);
                    if (!shape.m_83281_()) {
                        surfaceHeight = shape.m_83297_(Direction.Axis.Y);
                    }
                }

                found = true;
                break;
            }

            pos = pos.m_7495_();
        } while (pos.m_123342_() >= Mth.m_14107_(minY) - 1);

        // If no position in the band qualifies, no fangs spawn; a shape Y value of 0.5 at pos Y 64
        // puts the fangs at 64.5.
        if (found) {
            owner.m_9236_().m_7967_(new EvokerFangs(owner.m_9236_(), x, pos.m_123342_() + surfaceHeight, z, yRot, delay, owner));
        }
    }
}
