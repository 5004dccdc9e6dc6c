// Replacement for the maker's MtJava library (not the library): keyframes sorted by time, played against the wall clock (one tick = 50 ms).
package com.lorsara.lib.mtjava.keyframe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KeyframeChannel {

    private final List<Keyframe> keyframes = new ArrayList<>();
    private long startMillis = -1;

    public KeyframeChannel(Keyframe... keyframes) {
        this.keyframes.addAll(Arrays.asList(keyframes));
        this.keyframes.sort(Comparator.comparingLong(Keyframe::timestamp));
    }

    /** Inserts the keyframe after every keyframe with a timestamp not later than its own. */
    public void add(Keyframe keyframe) {
        int i = keyframes.size();
        while (i > 0 && keyframes.get(i - 1).timestamp() > keyframe.timestamp()) i--;
        keyframes.add(i, keyframe);
    }

    public List<Keyframe> getKeyframes() { return Collections.unmodifiableList(keyframes); }

    /** The value at the time played so far; the first call after creation or {@link #stop()} starts playing. */
    public float getValue() {
        long now = System.currentTimeMillis();
        if (startMillis < 0) startMillis = now;
        return getValue((now - startMillis) / 50F);
    }

    /** The value at {@code time} ticks, held constant before the first and after the last keyframe. */
    public float getValue(float time) {
        if (keyframes.isEmpty()) return 0F;
        Keyframe first = keyframes.get(0);
        if (time <= first.timestamp()) return first.value();
        for (int i = 1; i < keyframes.size(); i++) {
            Keyframe to = keyframes.get(i);
            if (time < to.timestamp()) {
                Keyframe from = keyframes.get(i - 1);
                float t = (time - from.timestamp()) / (float) (to.timestamp() - from.timestamp());
                return from.interpolation().interpolate(from.value(), to.value(), t);
            }
        }
        return keyframes.get(keyframes.size() - 1).value();
    }

    /** Stops playing: the next {@link #getValue()} starts again from time 0. */
    public void stop() { startMillis = -1; }
}
