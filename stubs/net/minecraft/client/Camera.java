// Stand-in for Minecraft 1.20.1 (not the game): the camera's position and rotation (at the origin, unrotated: nothing is rendered).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private final Vec3 position = Vec3.f_82478_;
    private final Quaternionf rotation = new Quaternionf();

    /** getPosition */
    public Vec3 m_90583_() { return position; }
    /** getYRot */
    public float m_90590_() { return 0F; }
    /** rotation */
    public Quaternionf m_253121_() { return rotation; }
}
