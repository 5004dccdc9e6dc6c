/*
 * Runs a camera that follows a CameraPath. Each tick, the path reports a position, pitch, yaw,
 * field of view and roll through a callback. These values are copied into the profile's current
 * position and rect, except where a CameraTarget is present. start and stop pass through to the
 * superclass first and then to the path. The path object is replaced as a whole by the path
 * constructor, by the copy constructor and by set, rather than being edited in place.
 */
package com.lorsara.moviemaker.common.camera.profile;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.common.camera.CameraProfiles;
import com.lorsara.moviemaker.common.camera.info.movement.CameraPath;
import com.lorsara.moviemaker.common.camera.info.target.CameraTarget;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class OutsideCameraProfile extends CameraProfile<OutsideCameraProfile> {

    /**
     * Decoding goes through the four-argument constructor. That constructor first builds a default
     * CameraPath and then swaps in the decoded one. Only the name, duration, record flag and path
     * are stored, so a decoded profile starts with dependencyFactor 0.2 and sharpness 0.8.
     */
    public static final Codec<OutsideCameraProfile> CODEC = RecordCodecBuilder.create(
            (instance) -> instance.group(
                    Codec.STRING.fieldOf("Name").forGetter(CameraProfile::toString),
                    Codec.LONG.fieldOf("Duration").forGetter(CameraProfile::getDuration),
                    Codec.BOOL.fieldOf("MustRecord").forGetter(CameraProfile::mustRecord),
                    CameraPath.CODEC.fieldOf("Path").forGetter(OutsideCameraProfile::getPath)
            ).apply(instance, (name, duration, mustRecord, path) -> new OutsideCameraProfile(name, duration, mustRecord, path)));

    /**
     * Field initializers run after the superclass constructor and before each constructor body, so
     * the CameraPath built in the constructors below receives 0.2 and 0.8.
     */
    private double dependencyFactor = .2d;
    private float sharpness = 0.8f;
    @Nullable private CameraTarget position;
    @Nullable private CameraTarget look;
    private CameraPath path;

    public OutsideCameraProfile(String name, long duration, boolean mustRecord, CameraPath path) {
        this(name, duration, mustRecord);
        this.path = path;
    }

    public OutsideCameraProfile(String name,  long duration, boolean mustRecord) {
        super(name, duration, mustRecord);
        this.path = new CameraPath(dependencyFactor, speed, sharpness);
    }

    public OutsideCameraProfile(long duration) {
        super(duration);
        this.path = new CameraPath(dependencyFactor, speed, sharpness);
    }

    /**
     * The copy keeps the same CameraPath instance as the source. Ticking, starting or tuning the
     * path through either profile therefore moves both profiles.
     */
    public OutsideCameraProfile(OutsideCameraProfile source) {
        super(source);
        this.dependencyFactor = source.dependencyFactor;
        this.speed = source.speed;
        this.sharpness = source.sharpness;
        this.path = source.path;
    }

    @Override
    public void tick(Level level) {

        // The path supplies x, y, z, xRot, yRot, fov and roll through this callback. A non-null
        // position or look target blocks the matching half from being written.
        path.tick((x, y, z, xRot, yRot, fov, roll) -> {

            if(position == null) {
                this.getCurrentPosition().set(x, y, z);
            }
            if(look == null) {

                this.getCurrentRect().set(xRot, yRot, fov, roll);
            }
                }
        );
    }



    @Override
    public void clientTick(ClientLevel level, float partialTicks) {

    }

    @Override
    public void start() {
        super.start();
        path.start();
    }

    @Override
    public void stop() {
        super.stop();
        path.stop();
    }

    @Override
    public CameraProfileType<OutsideCameraProfile> getType() {
        return CameraProfiles.OUTSIDE;
    }

    /**
     * The path, look and position are taken by reference from the other profile, so both profiles
     * share those objects afterwards.
     */
    @Override
    public void set(OutsideCameraProfile profile) {
        super.set(profile);
        this.path = profile.path;
        this.look = profile.look;
        this.position = profile.position;
    }

    /**
     * Both setters update the local field and forward the value to the current path, which keeps
     * the two in step.
     */
    public void setDependencyFactor(double dependencyFactor) {
        this.dependencyFactor = dependencyFactor;
        this.path.setDependencyFactor(dependencyFactor);
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
        this.path.setTurnSharpness(sharpness);
    }

    public CameraPath getPath() {
        return path;
    }
}
