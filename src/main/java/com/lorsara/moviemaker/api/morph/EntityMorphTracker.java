// A morph instance that knows the entity wearing it (added to entities by the GeckoLib EntityMixin).
package com.lorsara.moviemaker.api.morph;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public interface EntityMorphTracker {

    /**
     * May return null, so callers check it before use.
     */
    @Nullable
    LivingEntity getOwner();

    void setOwner(@Nullable LivingEntity owner);
}
