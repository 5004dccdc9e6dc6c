/*
 * Writes a Wave as a minimal PCM WAV: the RIFF header, a 16-byte "fmt " chunk filled from the
 * Wave's format getters, then one "data" chunk with the raw samples. No LIST or cue chunks are
 * written.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.lorsara.lib.mtjava.nio.MTNIO;
import com.lorsara.moviemaker.api.client.audio.wav.Wave;
import com.lorsara.moviemaker.api.utils.resource.riff.RIFFWriter;

public class RIFFWriters {

    public static final RIFFWriter<Wave> WAVE = new RIFFWriter<>(1024, (wave, buffer) -> {

        MTNIO.putString(buffer, "RIFF");
        // The RIFF size counts everything after its own 8 bytes: 4 for "WAVE", 24 for the fmt
        // chunk and 8 for the data header, which makes 36 plus the data. For example, 1000 data
        // bytes gives 1036.
        buffer.putInt(36 + wave.getData().length);
        MTNIO.putString(buffer, "WAVE");
        MTNIO.putString(buffer, "fmt ");
        // The fmt body is 2+2+4+4+2+2 bytes, the same fields the reader's "fmt " handler consumes.
        buffer.putInt(16);
        buffer.putShort((short) 1); // audio format: PCM
        buffer.putShort(wave.getChannels());
        buffer.putInt(wave.getSampleRate());
        buffer.putInt(wave.getByteRate());
        buffer.putShort(wave.getBlockAlign());
        buffer.putShort(wave.getBPS());
        MTNIO.putString(buffer, "data");
        buffer.putInt(wave.getData().length);
        buffer.put(wave.getData());

    });

}
