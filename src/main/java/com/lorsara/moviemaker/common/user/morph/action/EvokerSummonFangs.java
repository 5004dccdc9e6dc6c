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

    public EvokerSummonFangs(int type) {
        super(new ItemStack(Items.f_42714_, type), 700);
    }

    @Override
    protected boolean use(Player owner, Evoker morph, @Nullable LivingEntity target) {

        double d0 = owner.m_20186_();
        double d1 = owner.m_20186_() + 1.0D;

        float f = (float) Mth.m_14136_(owner.m_20154_().m_7094_(), owner.m_20154_().m_7096_());

        summon(owner, d0, d1, f);

        return true;
    }

    protected abstract void summon(Player owner, double y, double y1, float f);

    // Searches downwards from y1 to y for a solid surface and spawns fangs on top of it
    protected void createSpellEntity(Player owner, double x, double z, double y, double y1, float f, int delay) {
        BlockPos blockpos = BlockPos.m_274561_(x, y1, z);
        boolean flag = false;
        double d0 = 0.0D;

        do {
            BlockPos blockpos1 = blockpos.m_7495_();
            BlockState blockstate = owner.m_9236_().m_8055_(blockpos1);
            if (blockstate.m_60783_(owner.m_9236_(), blockpos1, Direction.UP)) {
                if (!owner.m_9236_().m_46859_(blockpos)) {
                    BlockState blockstate1 = owner.m_9236_().m_8055_(blockpos);
                    VoxelShape voxelshape = blockstate1.m_60812_(owner.m_9236_(), blockpos);
                    if (!voxelshape.m_83281_()) {
                        d0 = voxelshape.m_83297_(Direction.Axis.Y);
                    }
                }

                flag = true;
                break;
            }

            blockpos = blockpos.m_7495_();
        } while (blockpos.m_123342_() >= Mth.m_14107_(y) - 1);

        if (flag) {
            owner.m_9236_().m_7967_(new EvokerFangs(owner.m_9236_(), x, (double)blockpos.m_123342_() + d0, z, f, delay, owner));
        }
    }
}
