/*
 * Lets an iron golem's crackiness be read and replaced through one interface.
 */
package com.lorsara.moviemaker.api.entity;

import net.minecraft.world.entity.animal.IronGolem;

public interface IronGolemMutableCrackiness
{
	IronGolem.Crackiness getMutableCrackiness();
	
	void setCrackiness(IronGolem.Crackiness crackiness);
}
