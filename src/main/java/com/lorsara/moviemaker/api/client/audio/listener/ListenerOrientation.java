/*
 * Holds a listener's look and up vectors, builds them from rotation angles, and sends both to
 * OpenAL in one call when AudioListener applies an orientation.
 */
package com.lorsara.moviemaker.api.client.audio.listener;

import com.lorsara.lib.mtjava.floats.OptionalFloat;
import com.lorsara.lib.mtjava.math.vec.Vec3f;

import net.minecraft.util.Mth;

import org.joml.Quaternionf;
import org.lwjgl.openal.AL10;

public record ListenerOrientation(Vec3f look, Vec3f up)
{
    public static final Vec3f DEFAULT_LOOK = new Vec3f(0, 0, -1);
    public static final Vec3f DEFAULT_UP = new Vec3f(0, 1, 0);
    public static final ListenerOrientation DEFAULT = new ListenerOrientation(DEFAULT_LOOK, DEFAULT_UP);
    
    /**
     * Each angle is scaled by the same factor and then negated. The look vector comes from the x
     * and y angles only. The up vector stays (0, 1, 0) when zRotOp is empty; otherwise it is
     * multiplied by a quaternion rotated about X, then Y, then Z.
     */
    public static ListenerOrientation create(float xRot, float yRot, OptionalFloat zRotOp) {
        float xRadRot = xRot * 0.017453292F;
        float yRadRot = yRot * 0.017453292F;

        Vec3f up = new Vec3f(0, 1, 0);

        if (zRotOp.isPresent()) {
            float zRadRot = zRotOp.getAsFloat() * 0.017453292F;
            up.mul(new Quaternionf().rotateX(-xRadRot).rotateY(-yRadRot).rotateZ(-zRadRot));
        }

        float x = Mth.m_14089_(-xRadRot) * Mth.m_14031_(-yRadRot);
        float y = Mth.m_14031_(-xRadRot);
        float z = Mth.m_14089_(-xRadRot) * Mth.m_14089_(-yRadRot);
        
        return new ListenerOrientation(new Vec3f(x, y, z), up);
    }

    public void apply() {
        // OpenAL reads the six floats as the look vector followed by the up vector.
        AL10.alListenerfv(AL10.AL_ORIENTATION, new float[]{
                this.look().x(), this.look().y(), this.look().z(),
                this.up().x(), this.up().y(), this.up().z()});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ListenerOrientation orientation) {
            return this.look().equals(orientation.look()) && this.up().equals(orientation.up());
        } else {
            return false;
        }
    }
}
