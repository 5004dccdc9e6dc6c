/*
 * Hands out stored positions in insertion order from a deque. When cycled, the head is returned
 * and rotated to the tail, so [A, B, C] yields A, B, C, A and so on. Otherwise each position is
 * consumed once.
 */
package com.lorsara.moviemaker.common.entity.npc.ai.controller.move.map;

import com.lorsara.moviemaker.api.entity.npc.MAPMoveControl;

import java.util.Deque;
import java.util.LinkedList;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

public class SequentialMAP extends MAPMoveControl<Deque<BlockPos>> {
    public SequentialMAP(Mob mob, double speed) {
        super(mob, new LinkedList<>(), speed);
    }

    @Override
    public @Nullable BlockPos next() {
        if (this.cycled) {
            BlockPos bp = this.positions.peek();
            // The check keeps an empty deque from rotating, because LinkedList would store the
            // null that poll returns.
            if (bp != null) {
                // Move the head to the tail so the sequence repeats
                this.positions.addLast(this.positions.poll());
            }
            return bp;
        }
        // Non-cycled path: poll removes the head and returns null once the deque is empty.
        return this.positions.poll();
    }
}
