/*
 * Builds the WAV reader: each Wave is created by Wave::new, the pair "RIFF" and "WAVE" is given
 * for the header, and each chunk id maps to a handler that reads that chunk's payload from the
 * shared buffer into the Wave. The "fmt " handler fills the format fields, "data" copies the
 * samples, "LIST" collects text entries into a WaveInfo, and " cue" adds cue points. Sizes read
 * from the file pass through checkedSize before any array is allocated, so a size larger than the
 * bytes left fails with BufferUnderflowException.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.google.common.collect.ImmutableMap;
import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;
import com.lorsara.lib.mtjava.nio.MTNIO;
import com.lorsara.lib.mtjava.util.ImmutableTuple;
import com.lorsara.moviemaker.api.client.audio.wav.Wave;
import com.lorsara.moviemaker.api.client.audio.wav.WaveCue;
import com.lorsara.moviemaker.api.client.audio.wav.WaveInfo;
import com.lorsara.moviemaker.api.utils.resource.riff.RIFFReader;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class RIFFReaders {

    public static final RIFFReader<Wave> WAVE = new RIFFReader<>(Wave::new, new ImmutableTuple<>("RIFF", "WAVE"),
            ImmutableMap.of(
                    "fmt ", (wave, chunk, buffer) -> {

                int start = buffer.position();
                buffer.getShort(); // audio format
                // Arguments are evaluated left to right, so the reads follow the standard WAV
                // format layout: channels, sample rate, byte rate, block align and bits per
                // sample.
                wave.setFMT(buffer.getShort(), buffer.getInt(), buffer.getInt(), buffer.getShort(), buffer.getShort());
                buffer.position(start + chunk.size()); // a format chunk may carry more than these 16 bytes

            },

                    "data", (wave, chunk, buffer) -> {

                // For example, a data size of 200 with only 100 bytes left throws before the array
                // is allocated.
                byte[] dat = new byte[checkedSize(chunk.size(), buffer)];
                buffer.get(dat);
                wave.setData(dat);

            },

                    "LIST", (wave, chunk, buffer) -> {

                int listSize = checkedSize(chunk.size(), buffer);
                // The payload is copied into a buffer from ToadlyMemoryTracker.byteAlloc and
                // parsed there, and the finally block returns it through memFree even when an
                // entry is malformed.
                ByteBuffer infoBuffer = ToadlyMemoryTracker.byteAlloc(listSize);
                try {
                    byte[] listData = new byte[listSize];
                    buffer.get(listData);
                    infoBuffer.put(listData);
                    infoBuffer.flip();
                    // The list's first four bytes are its type, which the WaveInfo is created
                    // with; entries follow.
                    WaveInfo info = new WaveInfo(MTNIO.readString(infoBuffer, 4));

                    while (infoBuffer.hasRemaining()) {

                        String id = MTNIO.readString(infoBuffer, 4);
                        // Each entry is a four-character id, an int size, then that many bytes,
                        // and the size is checked against what is left of the list. With 6 bytes
                        // left, a size of 10 throws.
                        byte[] entryData = new byte[checkedSize(infoBuffer.getInt(), infoBuffer)];
                        infoBuffer.get(entryData);

                        info.add(id, new String(entryData));
                    }
                    wave.addInfo(info);
                } finally {
                    ToadlyMemoryTracker.memFree(infoBuffer);
                }

            }, " cue", (wave, chunk, buffer) -> {

                // The cue payload gets the same copy-and-free treatment as LIST.
                int cueSize = checkedSize(chunk.size(), buffer);
                ByteBuffer cueBuffer = ToadlyMemoryTracker.byteAlloc(cueSize);
                try {
                    byte[] cueData = new byte[cueSize];
                    buffer.get(cueData);
                    cueBuffer.put(cueData);
                    cueBuffer.flip();

                    int cueCount = cueBuffer.getInt();
                    // Each cue point is six ints, or 24 bytes, and dividing the remaining bytes
                    // avoids overflowing count times 24. With 48 bytes left, a count of 2 fits,
                    // while 3 throws. A negative count passes this check but adds no cues, because
                    // the loop never runs.
                    if (cueCount > cueBuffer.remaining() / (6 * Integer.BYTES)) {
                        throw new BufferUnderflowException();
                    }
                    for (int i = 0; i < cueCount; i++) {
                        wave.addCue(new WaveCue(cueBuffer.getInt(), cueBuffer.getInt(), cueBuffer.getInt(), cueBuffer.getInt(), cueBuffer.getInt(), cueBuffer.getInt()));
                    }
                } finally {
                    ToadlyMemoryTracker.memFree(cueBuffer);
                }
            })
    );

    /**
     * Rejects a negative size or one larger than the buffer's remaining bytes, and returns the
     * size unchanged otherwise; for example, a size of 10 with 8 bytes left throws.
     */
    private static int checkedSize(int size, ByteBuffer buffer) {
        if (size < 0 || size > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        return size;
    }
}
