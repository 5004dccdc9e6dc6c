/*
 * Maps points in time to lists of event names and reports which events fall within the most recent
 * step of time.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.lifetime;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.List;
import java.util.Map;

public record EventTimeline(Map<Float, List<String>> timeline) {
   
    public static final Codec<EventTimeline> CODEC = Codec
        .unboundedMap(Codec.FLOAT, Codec.STRING.listOf())
        .xmap(EventTimeline::new, EventTimeline::timeline);

    /**
     * Collects events whose key lies in the half-open window from time - dt up to time. With time
     * 2 and dt 0.5, a key of 1.5 is included and a key of 2.0 is not. Returns null, not an empty
     * list, when nothing matches.
     */
    public ObjectList<String> getEventsInRange(float time, float dt) {
        ObjectList<String> eventsInRange = new ObjectArrayList<>();
        if (timeline() != null) {
            for (Map.Entry<Float, List<String>> entry : timeline().entrySet()) {
                float eventTime = entry.getKey();
                if (eventTime >= time - dt && eventTime < time) {
                    eventsInRange.addAll(entry.getValue());
                }
            }
        }
        return eventsInRange.isEmpty() ? null : eventsInRange;
    }
}
