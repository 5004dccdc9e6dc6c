/*
 * Supplies a Control for a given Mob through one method.
 */
package com.lorsara.moviemaker.api.entity.npc;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.Control;

@FunctionalInterface
public interface MorphedControl
{
	Control copy(Mob mob);
}
