/*
 * Plays a camera along an ordered list of points. start() gives each point a timestamp from the
 * distance and rotation change to the point before it, then builds seven keyframe channels in the
 * order x, y, z, xRot, yRot, fov, roll. Each tick() call advances a progress counter by wall-clock
 * time in 50 ms units, moves to the next segment when one is used up, and passes the seven channel
 * values to a visitor. After the last segment tick() calls stop(), which clears the channels and
 * resets the counters so start() can run again.
 */
package com.lorsara.moviemaker.common.camera.info.movement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.floats.func.ToFloatFunction;
import com.lorsara.lib.mtjava.keyframe.Keyframe;
import com.lorsara.lib.mtjava.keyframe.KeyframeChannel;
import com.lorsara.lib.mtjava.math.interpolation.Interpolation;
import com.lorsara.moviemaker.common.camera.info.data.CameraUpdateVisitor;

import it.unimi.dsi.fastutil.floats.FloatArrayList;
import it.unimi.dsi.fastutil.floats.FloatList;
import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongList;
import it.unimi.dsi.fastutil.longs.LongLists;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.List;
import java.util.function.Function;

import net.minecraft.util.Mth;

import org.jetbrains.annotations.ApiStatus;

public class CameraPath {

    public static final Codec<CameraPath> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(Codec.DOUBLE.fieldOf("DependencyFactor").forGetter(g -> g.dependencyFactor),
                   Codec.FLOAT.fieldOf("Speed").forGetter(g -> g.speed),
                   Codec.FLOAT.fieldOf("TurnSharpness").forGetter(g -> g.turnSharpness),
                   CameraPoint.CODEC.listOf().fieldOf("Points").forGetter(g -> g.points)
            ).apply(instance, CameraPath::new));

    /**
     * Point values are copied into keyframes at start(), so edits made after that reach the
     * channels only on the next start().
     */
    private final ObjectList<CameraPoint> points = new ObjectArrayList<>();
    /**
     * Indexes 0 to 6 are fixed by start() and read by position in tick(), so the add order and the
     * reads must match.
     */
    private final ObjectList<KeyframeChannel> channels = new ObjectArrayList<>();

    private int currentIndex = 0;
    private boolean running = false;
    /**
     * Measured in 50 ms units; any overshoot past a segment end carries into the next segment.
     */
    private float currentSegmentProgress = 0;
    /**
     * A value of -1 means no tick has run since construction or stop(), so the next tick only
     * records the time.
     */
    private long lastUpdateTime = -1;

    private double dependencyFactor;
    private final float speed;
    private float turnSharpness;

    @ApiStatus.Internal
    public CameraPath(double dependencyFactor, float speed, float turnSharpness, List<CameraPoint> points) {
        this.dependencyFactor = dependencyFactor;
        this.speed = speed;
        this.turnSharpness = turnSharpness;
        this.points.addAll(points);
    }

    public CameraPath(double dependencyFactor, float speed, float turnSharpness) {
        this.dependencyFactor = dependencyFactor;
        this.speed = speed;
        this.turnSharpness = turnSharpness;
    }


    public void start() {
        // Does nothing with no points or while already running. With one point it still sets
        // running, but tick() then returns early until stop().
        if (this.points.isEmpty() || this.running) return;

        this.running = true;

        LongList timestamps = new LongArrayList();
        long currentTime = 0;
        timestamps.add(currentTime);

        for (int i = 1; i < points.size(); i++) {
            CameraPoint prev = points.get(i - 1);
            CameraPoint curr = points.get(i);

            // Compute distance
            float distance = Mth.m_14116_(Mth.m_14207_(curr.x() - prev.x()) + Mth.m_14207_(curr.y() - prev.y()) + Mth.m_14207_(curr.z() - prev.z()));

            // Compute rotation impact
            float deltaXRot = Math.abs(curr.xRot() - prev.xRot());
            float deltaYRot = Math.abs(curr.yRot() - prev.yRot());
            float deltaRoll = Math.abs(curr.roll() - prev.roll());
            float rotationImpact = deltaXRot + deltaYRot + deltaRoll;

            // Compute segment duration based on difficulty factor
            float difficultyFactor = (distance + rotationImpact) / this.speed;
            // Example: distance 10 and rotation change 30 at speed 20 give 2, and times
            // turnSharpness 1.5 that gives 3. With turnSharpness 0.2 the result would be 0.4,
            // which is raised to the minimum of 1.
            float segmentDuration = Math.max(1f, difficultyFactor * turnSharpness); // Ensure minimum duration

            // Update the timestamp
            currentTime += Mth.m_14167_(segmentDuration);
            timestamps.add(currentTime);
        }

        // Make timestamps immutable
        LongList frames = LongLists.unmodifiable(timestamps);

        // Channels are built only when the list is empty; stop() clears it, so each new run
        // rebuilds them from the current points.
        if (this.channels.isEmpty()) {
            this.channels.add(makeChannel(frames, CameraPoint::x, p -> p.getX().getInterpolation()));
            this.channels.add(makeChannel(frames, CameraPoint::y, p -> p.getY().getInterpolation()));
            this.channels.add(makeChannel(frames, CameraPoint::z, p -> p.getZ().getInterpolation()));
            this.channels.add(makeChannel(frames, CameraPoint::xRot, p -> p.getXRot().getInterpolation(), true));
            this.channels.add(makeChannel(frames, CameraPoint::yRot, p -> p.getYRot().getInterpolation(), true));
            this.channels.add(makeChannel(frames, CameraPoint::fov, p -> p.getFov().getInterpolation()));
            this.channels.add(makeChannel(frames, CameraPoint::roll, p -> p.getRoll().getInterpolation(), true));
        }
    }

    public void tick(CameraUpdateVisitor visitor) {
        if (!this.running || this.points.size() < 2 || this.channels.isEmpty()) return;

        long currentTime = System.currentTimeMillis();
        if (lastUpdateTime == -1) {
            lastUpdateTime = currentTime;
            return;
        }

        // Example: 100 ms since the previous call adds 2 to the progress.
        float deltaTime = (currentTime - lastUpdateTime) / 50.0f; // Frame duration (20 TPS = 50ms per tick)
        lastUpdateTime = currentTime;

        currentSegmentProgress += deltaTime;

        // Get current segment's expected duration
        long segmentStart = this.channels.get(0).getKeyframes().get(currentIndex).timestamp();
        long segmentEnd = this.channels.get(0).getKeyframes().get(currentIndex + 1).timestamp();
        long segmentDuration = segmentEnd - segmentStart;

        // Move to next segment if completed
        if (currentSegmentProgress >= segmentDuration) {
            currentSegmentProgress -= segmentDuration;
            currentIndex++;
            if (currentIndex >= points.size() - 1) {
                this.stop();
                return;
            }

        }

        // The values come from each channel's getValue; currentSegmentProgress and currentIndex
        // only decide when the run ends.
        float x = this.channels.get(0).getValue();
        float y = this.channels.get(1).getValue();
        float z = this.channels.get(2).getValue();
        float xRot = this.channels.get(3).getValue();
        float yRot = this.channels.get(4).getValue();
        float fov = this.channels.get(5).getValue();
        float roll = this.channels.get(6).getValue();

        visitor.visit(x, y, z, xRot, yRot, fov, roll);
    }


    /**
     * Resets all playback state and drops the channels, leaving the points and settings as they
     * are.
     */
    public void stop() {
        this.currentIndex = 0;
        this.running = false;
        this.channels.forEach(KeyframeChannel::stop);
        this.channels.clear();
        this.currentSegmentProgress = 0;
        this.lastUpdateTime = -1;
    }

    public void add(CameraPoint point) {
        this.points.add(point);
    }

    public void add(CameraPoint point, int index) {
        // An index of 0 or below is ignored, so the first point cannot be replaced here. An index
        // inside the list replaces that point, and any larger index is lowered to the size; for
        // example, size 3 with index 7 appends at 3.
        if (index <= 0) return;
        if (index < this.points.size())this.points.set(index, point);

        else {
            while (index > this.points.size()) {
                index--;
            }

            this.points.add(index, point);
        }
    }

    public void remove(int index) {
        this.points.remove(index);
    }

    public void setDependencyFactor(double dependencyFactor) {
        this.dependencyFactor = dependencyFactor;
    }

    public void setTurnSharpness(float turnSharpness) {
        this.turnSharpness = turnSharpness;
    }

    public boolean isRunning() {
        return this.running;
    }

    public boolean canStart() {
        return this.running && !this.points.isEmpty();
    }

    private KeyframeChannel makeChannel(LongList frames, ToFloatFunction<CameraPoint> mapper, Function<CameraPoint, Interpolation> interpolation){
        return makeChannel(frames, mapper, interpolation, false);
    }

    /**
     * Each channel gets one keyframe per point, at frames[i], with that point's own interpolation.
     * frames must therefore hold one entry per point, which start() provides.
     */
    private KeyframeChannel makeChannel(LongList frames, ToFloatFunction<CameraPoint> mapper, Function<CameraPoint, Interpolation> interpolation, boolean smooth) {
        KeyframeChannel channel = new KeyframeChannel(new Keyframe[0]);

        // Add the first keyframe manually
        CameraPoint point = this.points.get(0);
        channel.add(new Keyframe(mapper.applyAsFloat(point), 0L, interpolation.apply(point)));

        // Apply smoothing if required
        FloatList list = new FloatArrayList(this.points.stream().map(mapper::applyAsFloat).toList());
        for (int i = 1; i < list.size(); i++) {
            long timestamp = frames.getLong(i);
            float value = list.getFloat(i);

            if (smooth) {
                // prevValue is the raw value of the previous point, not the smoothed keyframe
                // before it.
                float prevValue = list.getFloat(i - 1);
                value = smoothRotation(prevValue, value, this.turnSharpness);
            }

            channel.add(new Keyframe(value, timestamp, interpolation.apply(this.points.get(i))));
        }
        return channel;
    }

    private float smoothRotation(float from, float to, float x) {

        // smoothT depends only on x, and the sole caller passes turnSharpness, so it is one
        // constant per path. Example: from 0, to 90, dependencyFactor 1, turnSharpness 0.5 and a
        // smoothT of 0.5 give 0 + 90 × 0.5 × 0.5 = 22.5.
        float delta = (float) ((to - from) * this.dependencyFactor);  // Normal delta

        // Smooth t using a cosine function
        float smoothT = (1 - Mth.m_14089_(x * (float) Math.PI)) / 2f;  // Slow at start/end, fast in middle

        return from + delta * smoothT * this.turnSharpness;  // Blend between `from` and `to`
    }
}
