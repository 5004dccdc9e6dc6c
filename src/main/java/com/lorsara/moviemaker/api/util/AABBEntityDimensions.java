/*
 * Entity dimensions that carry an arbitrary box rather than one built from a width and height.
 * Both overrides work from the stored AABB, and resizing returns a new instance instead of
 * changing this one.
 */
package com.lorsara.moviemaker.api.util;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.phys.AABB;

@MethodsReturnNonnullByDefault
public class AABBEntityDimensions extends EntityDimensions {
    private final AABB aabb;

    public AABBEntityDimensions(AABB aabb) {
        super(1, 1, true);
        this.aabb = aabb;
    }

    @Override
    public AABB m_20384_(double pX, double pY, double pZ) {
        return aabb.m_82386_(pX, pY, pZ);
    }

    @Override
    public EntityDimensions m_20390_(float pWidth, float pHeight) {
        return new AABBEntityDimensions(aabb.m_82377_(pWidth, pHeight, pWidth));
    }
}
