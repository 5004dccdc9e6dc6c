// Stand-in for Minecraft 1.20.1 (not the game): rotation axes producing JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252495_ = r -> new Quaternionf().rotationX(-r);
    Axis f_252529_ = r -> new Quaternionf().rotationX(r);
    Axis f_252392_ = r -> new Quaternionf().rotationY(-r);
    Axis f_252436_ = r -> new Quaternionf().rotationY(r);
    Axis f_252403_ = r -> new Quaternionf().rotationZ(r);

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) { return m_252961_(degrees * ((float) Math.PI / 180F)); }
}
