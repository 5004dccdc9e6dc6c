/*
 * Greedy nearest-first routing. Each next call re-sorts every stored position by m_123331_ against
 * the mob's current m_20183_ position and takes the closest. For example, a mob at (0,0,0) with
 * (5,0,0) and (1,0,0) stored gets (1,0,0) first.
 */
package com.lorsara.moviemaker.common.entity.npc.ai.controller.move.map;

import com.lorsara.moviemaker.api.entity.npc.MAPMoveControl;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

public class SmartMAP extends MAPMoveControl<ObjectList<BlockPos>> {
    public SmartMAP(Mob mob, double speed) {
        super(mob, new ObjectArrayList<>(), speed);
    }

    @Override
    public @Nullable BlockPos next() {
        // Guards get(0), which would throw on an empty list.
        if (this.positions.isEmpty()) {
            return null;
        }
        BlockPos currentPosition = this.f_24974_.m_20183_();
        // Nearest position to the mob comes first
        this.positions.sort((pos1, pos2) -> {
            double dist1 = pos1.m_123331_(currentPosition);
            double dist2 = pos2.m_123331_(currentPosition);
            return Double.compare(dist1, dist2);
        });
        BlockPos nextPos = this.positions.get(0);
        // Cycled: the chosen entry stays stored at the end, but the next call re-sorts it with all
        // the others. Non-cycled: it is dropped for good.
        if (this.cycled) {
            this.positions.add(this.positions.remove(0));
        } else {
            this.positions.remove(0);
        }
        return nextPos;
    }
}
