package com.lorsara.moviemaker.api.utils.resource.riff;

import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;
import com.lorsara.lib.mtjava.nio.MTNIO;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.Tuple;

/**
 * Reads a RIFF-style file into an object from empty and passes each chunk to the chunkLoaders
 * entry for its name. checking holds the expected outer id and form type.
 */
public class RIFFReader<T> {

    private final Supplier<T> empty;
    private final Tuple<String, String> checking;

    private final Map<String, RIFFChunkReader<T>> chunkLoaders;
    private int size;

    public RIFFReader(Supplier<T> empty, Tuple<String, String> checking, Map<String, RIFFChunkReader<T>> map) {
        this(empty, checking, map, -1);
    }
    public RIFFReader(Supplier<T> empty, Tuple<String, String> checking, Map<String, RIFFChunkReader<T>> map, int size) {
        this.empty = empty;
        this.checking = checking;
        this.chunkLoaders = map;
        this.size = size;
    }

    public T load(Path path) throws IOException {

        // A size of -1 means use the file size, capped at 16 KiB; a 40000-byte file gets a
        // 16384-byte buffer.
        int size = this.size;
        if(size == -1) {
            size = (int) Math.min(16 * 1024, Files.size(path));
        }

        T t = this.empty.get();
        ByteBuffer buffer = ToadlyMemoryTracker.byteAlloc(size);

        try(SeekableByteChannel channel = Files.newByteChannel(path, StandardOpenOption.READ)) {
            int bytes;

            while ((bytes = channel.read(buffer)) != -1) {

                if (bytes == 0) {
                    continue;
                }

                // Switches the buffer from filling to reading.
                buffer.flip();

                RIFFChunk main = RIFFChunk.readChunk(buffer);

                if (!main.name().equals(this.checking.m_14418_())) {
                    throw new IOException("Not a '" + this.checking.m_14418_() + "' file! It's unsupported: '" + main.name() + "'.");
                }

                // The form type is read through MTNIO.readString with 4. The position then moves
                // to offset 12, past the 4-byte id, the 4-byte size and the 4-byte form.
                String form = MTNIO.readString(buffer, 4);
                if (!form.equals(checking.m_14419_())) {
                    throw new IOException("Not a '" + this.checking.m_14419_() + "' file! It's unsupported: '" + form + "'.");
                }

                buffer.position(12);

                // A chunk with no registered handler is skipped by its declared size. A handler
                // moves the position itself.
                while (buffer.remaining() > 0) {
                    RIFFChunk chunk = RIFFChunk.readChunk(buffer);
                    String chunkName = chunk.name();

                    RIFFChunkReader<T> handler = this.chunkLoaders.get(chunkName);

                    if (handler != null) {
                        handler.load(t, chunk, buffer);
                    } else {
                        buffer.position(buffer.position() + chunk.size());
                    }
                }

                // Makes the buffer ready for the next read from the channel.
                buffer.clear();
            }
        } finally {
            // The buffer comes from ToadlyMemoryTracker and is released here even when parsing
            // throws.
            ToadlyMemoryTracker.memFree(buffer);
        }

        return t;
    }

}
