/*
 * Holds a camera profile's name, duration, tick count, speed, shader effects and two separate
 * status values, one for playback and one for recording. Callers drive playback with toggle,
 * start, pause, resume and stop, and call camTick once per tick; it runs the subclass tick only
 * while running. The current position and rect objects are shared with callers, and equality rests
 * on the name alone, which the generating constructors pick so that CameraProfiles.has does not
 * already report it.
 */
package com.lorsara.moviemaker.common.camera.profile;

import com.google.common.collect.Lists;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.moviemaker.api.util.Status;
import com.lorsara.moviemaker.common.camera.CameraProfiles;
import com.lorsara.moviemaker.common.camera.info.CameraShaderInfo;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;

public abstract class CameraProfile<S extends CameraProfile<S>> {
    private final List<CameraShaderInfo> shaderEffects = Lists.newArrayList();
    private final Vec3f currentPosition = new Vec3f();
    private final Vec4f currentRect = new Vec4f();
    private String name;
    private long duration;
    protected boolean mustRecord = false;
    protected float speed = 0.6F;
    /** Прошедшее количество тиков текущего Camera Profile */
    protected long ticks = 0;
    private Status status = Status.STOPPED;
    /**
     * Changes only while mustRecord is true, because every method that writes it first checks
     * mustRecord or isRecording().
     */
    private Status recording = Status.STOPPED;

    public CameraProfile(String name, long duration, boolean mustRecord) {
        this.name = name;
        this.duration = duration;
        this.mustRecord = mustRecord;
    }

    /**
     * Picks the first free name of the form camera_profile_N: if camera_profile_0 and
     * camera_profile_1 are taken, the loop stops at i = 2. mustRecord keeps its default of false.
     */
    public CameraProfile(long duration) {

        StringBuilder builder = new StringBuilder("camera_profile_");

        int i = 0;

        while (CameraProfiles.has(builder.toString() + i)) {
            ++i;
        }

        this.name = builder.append(i).toString();
        this.duration = duration;
    }

    /**
     * Names the copy after old with a bracketed counter: from "intro" it tries "intro(0)", then
     * "intro(1)" and so on. Speed, shader effects, ticks and both statuses are not copied.
     */
    public CameraProfile(S old) {
        StringBuilder builder = new StringBuilder(old.toString());
        builder.append('(');

        int i = 0;

        while (CameraProfiles.has(builder.toString() + i + ')')) {
            ++i;
        }

        builder.append(i);

        builder.append(')');

        this.name = builder.toString();
        this.duration = old.getDuration();
        this.mustRecord = old.mustRecord();
    }

    /**
     * tick runs only while RUNNING; afterwards ticks grows by one per call unless isInfinite() is
     * true, in which case it keeps its current value.
     */
    public void camTick(Level level) {
        if (!isRunning()) return;

        this.tick(level);

        if(isInfinite()) return;

        ++this.ticks;
    }

    public abstract void tick(Level level);

    public abstract void clientTick(ClientLevel level, float partialTicks);

    /** Возвращает тип Camera Profile */
    public abstract CameraProfileType<S> getType();

    /**
     * Cycles STOPPED to start, PAUSED to resume and RUNNING to pause; any other status is left
     * unchanged.
     */
    public void toggle() {

        if (this.status == Status.STOPPED) {
            this.start();
        } else if (this.status == Status.PAUSED) {
            this.resume();
        } else if (this.status == Status.RUNNING) {
            this.pause();
        }
    }

    /**
     * Leaves ticks as it is, and starts recording only when mustRecord is set.
     */
    public void start() {
        this.status = Status.RUNNING;

        if (this.mustRecord) {
            this.recording = Status.RUNNING;
        }
    }

    public void pause() {
        this.status = Status.PAUSED;

        if (this.isRecording()) {
            this.recording = Status.PAUSED;
        }
    }

    public void resume() {
        this.status = Status.RUNNING;

        if (this.mustRecord && this.recording == Status.PAUSED) {
            this.recording = Status.RUNNING;
        }

    }

    /**
     * recording is changed only while isRecording() is true, so a recording that is PAUSED stays
     * PAUSED after stop.
     */
    public void stop() {
        this.status = Status.STOPPED;

        if (this.isRecording()) {
            this.recording = Status.STOPPED;
        }
    }

    public boolean isRunning() {
        return this.status == Status.RUNNING;
    }

    public boolean isRecording() {
        return this.mustRecord && this.recording == Status.RUNNING;
    }

    public boolean isInfinite() {
        return this.duration == -1;
    }

    /**
     * Copies only duration and mustRecord; name, speed, ticks and statuses keep their current
     * values.
     */
    public void set(S newValue) {
        this.duration = newValue.getDuration();
        this.mustRecord = newValue.mustRecord();
    }

    /** Возвращает настроенную продолжительность Camera Profile */
    public long getDuration() {
        return this.duration;
    }

    /** Возвращает прошедшее количество тиков текущего Camera Profile */
    public long getTicks() {
        return this.ticks;
    }

    public boolean mustRecord() {
        return this.mustRecord;
    }

    public Vec3f getCurrentPosition() {
        return this.currentPosition;
    }

    /**
     * Returns the live Vec4f, not a copy; FirstPersonCameraProfile writes finalRot, totalRoll and
     * currentFov into its x, y, z and w.
     */
    public Vec4f getCurrentRect() {
        return this.currentRect;
    }

    public float getSpeed() {
        return this.speed;
    }

    /** Возвращает данные {@link CameraShaderInfo Шейдерных эффектов} данного Cam Profile */

    public List<CameraShaderInfo> getShaderEffects() {
        return this.shaderEffects;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    public void setSpeed(float newSpeed) {
        this.speed = newSpeed;
    }

    public void setMustRecord(boolean newValue) {
        this.mustRecord = newValue;
    }

    /**
     * Joins the name and type suffix with '+', e.g. name camera_profile_0 and suffix s give
     * camera_profile_0+s.
     */
    public final String withType() {
        return this + "+" + this.getType().typeSuffix();
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) return true;

        // Two profiles are equal whenever their names match, whatever their subclass or settings.
        if (obj instanceof CameraProfile<?> profile) return this.name.equals(profile.name);

        return false;
    }

    public String toString() {
        return this.name;
    }

}
