/*
 * Holds a sound id. Its codec reads and writes it as a bare string rather than an object.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.event.entry;

import com.mojang.serialization.Codec;

public record SoundEntry(String soundId) {

    public static final Codec<SoundEntry> CODEC = Codec.STRING.xmap(SoundEntry::new, SoundEntry::soundId);
}
