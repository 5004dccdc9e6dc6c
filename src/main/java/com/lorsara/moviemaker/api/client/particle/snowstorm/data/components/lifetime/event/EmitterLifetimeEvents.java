/*
 * Holds the emitter-level lifetime event settings read from particle data: optional lists of event
 * names to fire at creation and at expiration, plus an optional event timeline. The codec maps the
 * JSON keys creation_event, expiration_event and timeline onto the three record fields, and
 * getType links the decoded value to its registered component type.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.event;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.EventTimeline;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.List;
import java.util.Optional;

public record EmitterLifetimeEvents(
        Optional<List<String>> creation,
        Optional<List<String>> expiration,
        Optional<EventTimeline> timeline

) implements ParticleComponent {

    /**
     * Each field uses optionalFieldOf, so a missing key decodes to Optional.empty instead of
     * failing. The group order must match the constructor's parameter order, because apply passes
     * the decoded values to EmitterLifetimeEvents::new positionally.
     */
    public static final Codec<EmitterLifetimeEvents> CODEC = RecordCodecBuilder.create((codecBuilder) -> {
        return codecBuilder.group(
                EventTimeline.EVENT_NAMES
                        .optionalFieldOf("creation_event")
                        .forGetter(EmitterLifetimeEvents::creation),
                EventTimeline.EVENT_NAMES
                        .optionalFieldOf("expiration_event")
                        .forGetter(EmitterLifetimeEvents::expiration),
                EventTimeline.CODEC
                        .optionalFieldOf("timeline")
                        .forGetter(EmitterLifetimeEvents::timeline)
        ).apply(codecBuilder, EmitterLifetimeEvents::new);});

    @Override
    public ParticleComponentType<?> getType() {

        return ParticleComponentTypes.LIFETIME_EMITTER_EVENTS;
    }
}
