/*
 * Writes an object to a file by letting the writer function fill a buffer of the fixed size and
 * then copying that buffer to the file, replacing anything the file held before.
 */
package com.lorsara.moviemaker.api.utils.resource.riff;

import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public record RIFFWriter<T>(int size, RIFFWriterFunction<T> writer) {

    public void write(Path path, T obj) throws IOException {
        // The capacity is fixed at size, so a writer that puts more bytes than that makes the
        // ByteBuffer throw.
        ByteBuffer buffer = ToadlyMemoryTracker.byteAlloc(this.size());
        this.writer().write(obj, buffer);
        // flip limits the buffer to the bytes actually written, so unused capacity never reaches
        // the file.
        buffer.flip();

        try (SeekableByteChannel channel = FileChannel.open(path, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            channel.write(buffer);
        }
        finally {
            // Once the channel step has started, the buffer is freed whether the open or the write
            // succeeds or fails.
            ToadlyMemoryTracker.memFree(buffer);
        }
    }

}
