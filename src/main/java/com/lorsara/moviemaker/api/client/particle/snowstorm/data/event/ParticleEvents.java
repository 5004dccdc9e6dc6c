/*
 * Decodes an object whose "events" field maps string names to ParticleEvent definitions, each read
 * by ParticleEvent.CODEC, and keeps that map as the record's only component.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.event;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

public record ParticleEvents(Map<String, ParticleEvent> eventMap) {

    public static final Codec<ParticleEvents> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(Codec.STRING, ParticleEvent.CODEC).fieldOf("events").forGetter(ParticleEvents::eventMap)
    ).apply(instance, ParticleEvents::new));
}
