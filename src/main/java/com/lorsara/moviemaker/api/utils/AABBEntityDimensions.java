/*
 * Entity dimensions backed by a stored box: the superclass gets a fixed 1.0 by 1.0 size, and both
 * overrides derive their results from the box.
 */
package com.lorsara.moviemaker.api.utils;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.phys.AABB;

@MethodsReturnNonnullByDefault
public class AABBEntityDimensions extends EntityDimensions
{
    private final AABB aabb;

    public AABBEntityDimensions(AABB aabb)
    {
        super(1.0F, 1.0F, true);
        this.aabb = aabb;
    }

    @Override
    public AABB m_20384_(double pX, double pY, double pZ)
    {
        return this.aabb.m_82386_(pX, pY, pZ);
    }

    public EntityDimensions m_20390_(float pFactor, float pHeightFactor) 
    {
        // pFactor goes to the first and third axes and pHeightFactor to the middle one; the result
        // is a new instance, and this one is left unchanged.
        return new AABBEntityDimensions(aabb.m_82377_(pFactor, pHeightFactor, pFactor));
    }
}
