/*
 * Holds the Mimicry trigger, which is set only when init passes a new instance through
 * CriteriaTriggers and is null before that.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.lorsara.moviemaker.common.advancements.Mimicry;

import net.minecraft.advancements.CriteriaTriggers;

public class MMCriteriaTriggers {

    public static Mimicry MIMICRY;

    public static void init() {
        MIMICRY = CriteriaTriggers.m_10595_(new Mimicry());
    }

}
