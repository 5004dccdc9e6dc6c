/*
 * Spawns up to three vexes near the morphed player, each given the evoker morph instance, and
 * always returns true, so the 400 cooldown applies even if no vex is created.
 */
package com.lorsara.moviemaker.common.user.morph.action;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class EvokerSummonVexes extends EntityMorphAction<Evoker> {

    public EvokerSummonVexes() {
        super(new ItemStack(Items.f_42714_, 1), 400);
    }

    @Override
    protected boolean use(Player owner, Evoker morph, @Nullable LivingEntity target) {

        for (int i = 0; i < 3; ++i) {
            // The owner's level must be a ServerLevelAccessor, or this cast throws
            // ClassCastException.
            ServerLevelAccessor serverLevelAccessor = (ServerLevelAccessor)owner.m_9236_();
            // X and Z are each offset by -2 plus a draw from RANDOM.m_188503_(5), and Y by one
            // block; draws of 0 and 4 give -2 and +2.
            BlockPos pos = owner.m_20183_().m_7918_(-2 + RANDOM.m_188503_(5), 1, -2 + RANDOM.m_188503_(5));
            Vex vex = EntityType.f_20491_.m_20615_(owner.m_9236_());
            if (vex != null) {
                vex.m_20035_(pos, 0.0F, 0.0F);
                vex.m_6518_(serverLevelAccessor, owner.m_9236_().m_6436_(pos), MobSpawnType.MOB_SUMMONED, null, null);
                vex.m_33994_(morph);
                vex.m_34033_(pos);
                // The value is 20 * (30 + draw); a draw of 10 gives 800.
                vex.m_33987_(20 * (30 + RANDOM.m_188503_(90)));
                serverLevelAccessor.m_47205_(vex);
            }
        }
        return true;
    }
}
