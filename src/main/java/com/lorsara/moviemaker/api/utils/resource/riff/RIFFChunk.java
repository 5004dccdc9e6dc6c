/*
 * Reads a RIFF-style chunk header from the buffer's current position: an id string through
 * MTNIO.readString(buffer, 0), followed by a size int that uses the buffer's configured byte
 * order. The buffer advances past both fields.
 */
package com.lorsara.moviemaker.api.utils.resource.riff;

import com.lorsara.lib.mtjava.nio.MTNIO;

import java.nio.ByteBuffer;

public record RIFFChunk(String name, int size) {

    public static RIFFChunk readChunk(ByteBuffer buffer) {
        String id = MTNIO.readString(buffer, 0);
        int size = buffer.getInt();

        return new RIFFChunk(id, size);
    }

}
