package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Maps event times to the event names fired at that time.
 */
public record EventTimeline(Map<Float, List<String>> timeline) {

    // one event name or a list of them
    public static final Codec<List<String>> EVENT_NAMES = Codec.either(Codec.STRING.listOf(), Codec.STRING).xmap(e -> e.map(l -> l, List::of), Either::left);
    // JSON keys are strings: the times are read from them
    public static final Codec<EventTimeline> CODEC = Codec.unboundedMap(Codec.STRING.xmap(Float::valueOf, String::valueOf), EVENT_NAMES)
            .xmap(EventTimeline::new, EventTimeline::timeline);

    /**
     * Collects events with time - dt - 0.0001 <= eventTime < time - 0.0001. For example, time 1.0
     * and dt 0.05 give events from 0.9499 up to just below 0.9999.
     */
    @Nullable
    public ObjectList<String> getEventsInRange(float time, float dt) {
        ObjectList<String> list = new ObjectArrayList<>();
        if(timeline() != null) {

            for(Map.Entry<Float, List<String>> entry : timeline().entrySet()) {
                float eventTime = entry.getKey();
                // a small margin keeps a time on a tick boundary from falling between two ranges by float rounding
                if(eventTime >= time - dt - 1.0E-4F && eventTime < time - 1.0E-4F) {
                    list.addAll(entry.getValue());
                }
            }
        }

        // Callers get null, never an empty list, when nothing falls in range.
        return list.isEmpty() ? null : list;
    }
}
