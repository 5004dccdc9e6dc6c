/*
 * Holds an emitter's lifetime event settings as plain data: optional lists of event names for
 * creation and for expiration, plus an optional event timeline. The codec reads them from the keys
 * creation_event, expiration_event and timeline. The apply body is empty, so applying this
 * component changes nothing on a particle, and getType links it to the LIFETIME_EMITTER_EVENTS
 * registration.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.lifetime.event;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.lifetime.EventTimeline;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.List;
import java.util.Optional;

public record EmitterLifetimeEvents(Optional<List<String>> creation, Optional<List<String>> expiration, Optional<EventTimeline> timeline) implements ParticleComponent {


    /**
     * A key missing from the input decodes to Optional.empty rather than failing, so an empty
     * object yields a record with all three fields empty.
     */
    public static final Codec<EmitterLifetimeEvents> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.listOf().optionalFieldOf("creation_event").forGetter(EmitterLifetimeEvents::creation),
            Codec.STRING.listOf().optionalFieldOf("expiration_event").forGetter(EmitterLifetimeEvents::expiration),
            EventTimeline.CODEC.optionalFieldOf("timeline").forGetter(EmitterLifetimeEvents::timeline)).apply(instance, EmitterLifetimeEvents::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {}

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.LIFETIME_EMITTER_EVENTS;
    }
}
