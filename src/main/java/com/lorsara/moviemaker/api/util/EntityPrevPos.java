package com.lorsara.moviemaker.api.util;

import com.lorsara.lib.mtjava.math.vec.Vec3d;

/**
 * Позиция сущности на предыдущем тике
 */
public interface EntityPrevPos {
    /**
     * Returns the library Vec3d type, not Minecraft's Vec3.
     */
    Vec3d getPrevPrevPos();
}
