/*
 * Reads a sound reference from an object's event_name string field and writes it back the same
 * way.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.event.entry;

import com.mojang.serialization.Codec;

public record SoundEntry(String soundId) {

    public static final Codec<SoundEntry> CODEC = Codec.STRING.fieldOf("event_name").codec().xmap(SoundEntry::new, SoundEntry::soundId);
}
