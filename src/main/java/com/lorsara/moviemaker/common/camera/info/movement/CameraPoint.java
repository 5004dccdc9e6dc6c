/*
 * Holds one camera waypoint as seven CameraComponent values (x, y, z, xRot, yRot, fov and roll),
 * each with its own interpolation. The float accessors such as x() return plain values, while
 * getX() and the like return the component itself so its interpolation can be read or changed. The
 * codec writes each component as a nested object under keys X to Roll and decodes through the
 * constructor that takes components.
 */
package com.lorsara.moviemaker.common.camera.info.movement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;
import com.lorsara.moviemaker.common.camera.info.data.CameraComponent;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.ApiStatus;

public class CameraPoint {

    public static final Codec<CameraPoint> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    CameraComponent.CODEC.fieldOf("X").forGetter(CameraPoint::getX),
                    CameraComponent.CODEC.fieldOf("Y").forGetter(CameraPoint::getY),
                    CameraComponent.CODEC.fieldOf("Z").forGetter(CameraPoint::getZ),
                    CameraComponent.CODEC.fieldOf("XRot").forGetter(CameraPoint::getXRot),
                    CameraComponent.CODEC.fieldOf("YRot").forGetter(CameraPoint::getYRot),
                    CameraComponent.CODEC.fieldOf("FOV").forGetter(CameraPoint::getFov),
                    CameraComponent.CODEC.fieldOf("Roll").forGetter(CameraPoint::getRoll)
            ).apply(instance, CameraPoint::new));

    /**
     * Defaults are value 0 with Interpolations.LINEAR, apart from fov at 70. A point made by the
     * Player or float constructor owns these component objects.
     */
    private CameraComponent x = new CameraComponent(0, Interpolations.LINEAR.get());
    private CameraComponent y = new CameraComponent(0, Interpolations.LINEAR.get());
    private CameraComponent z = new CameraComponent(0, Interpolations.LINEAR.get());

    private CameraComponent xRot = new CameraComponent(0, Interpolations.LINEAR.get());
    private CameraComponent yRot = new CameraComponent(0, Interpolations.LINEAR.get());

    private CameraComponent fov = new CameraComponent(70, Interpolations.LINEAR.get());
    private CameraComponent roll = new CameraComponent(0, Interpolations.LINEAR.get());

    /**
     * Copies the player's position, narrowed from double to float, and both rotations. fov stays
     * 70, roll stays 0 and every interpolation stays LINEAR.
     */
    public CameraPoint(Player player) {
        this.x.setValue((float) player.m_20182_().m_7096_());
        this.y.setValue((float) player.m_20182_().m_7098_());
        this.z.setValue((float) player.m_20182_().m_7094_());

        this.xRot.setValue(player.m_146909_());
        this.yRot.setValue(player.m_146908_());
    }

    /**
     * Only values are set; every interpolation stays LINEAR.
     */
    public CameraPoint(float x, float y, float z, float xRot, float yRot, float fov, float roll) {
        this.x.setValue(x);
        this.y.setValue(y);
        this.z.setValue(z);

        this.xRot.setValue(xRot);
        this.yRot.setValue(yRot);

        this.fov.setValue(fov);
        this.roll.setValue(roll);
    }

    /**
     * Stores the given components without copying, so points built from the same components share
     * them, and a setValue through one point shows on the other.
     */
    @ApiStatus.Internal
    public CameraPoint(CameraComponent x, CameraComponent y, CameraComponent z, CameraComponent xRot, CameraComponent yRot, CameraComponent fov, CameraComponent roll) {
        this.x = x;
        this.y = y;
        this.z = z;

        this.xRot = xRot;
        this.yRot = yRot;

        this.fov = fov;
        this.roll = roll;
    }

    /**
     * Setters change values only and keep each component's interpolation. A point already used by
     * a running CameraPath does not change that run, since start() copied its floats into
     * keyframes.
     */
    public void set(float x, float y, float z) {
        this.x.setValue(x);
        this.y.setValue(y);
        this.z.setValue(z);
    }

    /**
     * x goes to xRot and y goes to yRot.
     */
    public void setRot(float x, float y) {
        this.xRot.setValue(x);
        this.yRot.setValue(y);
    }

    public void setFov(float fov) {
        this.fov.setValue(fov);
    }

    public void setRoll(float roll) {
        this.roll.setValue(roll);
    }

    public float x() {
        return this.x.getAsFloat();
    }

    public float y() {
        return this.y.getAsFloat();
    }

    public float z() {
        return this.z.getAsFloat();
    }

    public float xRot() {
        return this.xRot.getAsFloat();
    }

    public float yRot() {
        return this.yRot.getAsFloat();
    }

    public float fov() {
        return this.fov.getAsFloat();
    }

    public float roll() {
        return this.roll.getAsFloat();
    }

    public CameraComponent getX() {
        return this.x;
    }

    public CameraComponent getY() {
        return this.y;
    }

    public CameraComponent getZ() {
        return this.z;
    }

    public CameraComponent getXRot() {
        return this.xRot;
    }

    public CameraComponent getYRot() {
        return this.yRot;
    }

    public CameraComponent getRoll(){
        return this.roll;
    }

    public CameraComponent getFov(){
        return this.fov;
    }
}
