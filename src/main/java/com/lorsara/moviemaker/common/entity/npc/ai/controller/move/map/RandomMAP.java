/*
 * Picks a random stored position on each next call. The collection starts with the mob's m_20183_
 * position at construction, and the cycled setting has no effect here.
 */
package com.lorsara.moviemaker.common.entity.npc.ai.controller.move.map;

import com.lorsara.lib.mtjava.collections.RandomizedList;
import com.lorsara.moviemaker.api.entity.npc.MAPMoveControl;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

public class RandomMAP extends MAPMoveControl<RandomizedList<BlockPos>> {
    public RandomMAP(Mob mob, double speed) {
        super(mob, new RandomizedList<>(), speed);
        positions.add(mob.m_20183_());
    }

    @Override
    public @Nullable BlockPos next() {
        // Null only when getRandom yields an empty Optional.
        return positions.getRandom().orElse(null);
    }

    /**
     * Left empty, so calls to setCycled change nothing for this class.
     */
    @Override
    public void setCycled(boolean cycled) {
    }
}
