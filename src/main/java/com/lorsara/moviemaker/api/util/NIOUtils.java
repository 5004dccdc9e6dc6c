/*
 * Raw ByteBuffer helpers for packed float data, where positions count floats and become byte
 * offsets when multiplied by 4. translate and rotate walk a float range three floats at a time,
 * reading each vector with get, changing it and writing it back with put at the same index.
 */
package com.lorsara.moviemaker.api.util;

import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.util.math.MMMath;

import java.nio.ByteBuffer;

import org.joml.Quaternionf;

public class NIOUtils {
    /**
     * Grows only when additionalBytes exceeds the buffer's whole capacity, ignoring its position;
     * otherwise the same buffer is returned. The method is synchronized on the class, so
     * concurrent calls run one at a time.
     */
    public static synchronized ByteBuffer ensureCapacity(ByteBuffer buffer, int additionalBytes) {
        if (additionalBytes > buffer.capacity()) {
            int capacity = buffer.capacity();
            int blockSize = 2_097_152;
            int growth;
            if (additionalBytes == 0) {
                growth = blockSize;
            } else {
                if (additionalBytes < 0) {
                    blockSize *= -1;
                }
                // Rounds the request up to whole 2,097,152-byte blocks: for 3,000,000 the
                // remainder is 902,848, so growth is 4,194,304, exactly two blocks, added to the
                // old capacity.
                growth = additionalBytes % blockSize == 0 ? additionalBytes : additionalBytes + blockSize - additionalBytes % blockSize;
            }
            int newCapacity = capacity + growth;
            ByteBuffer resized = ToadlyMemoryTracker.byteResize(buffer, newCapacity);
            // The resized buffer comes back at position 0, so callers cannot rely on the old
            // position.
            resized.rewind();
            return resized;
        } else {
            return buffer;
        }
    }

    /**
     * endPosition is an exclusive float index; one or two floats left over after the last full
     * triple are untouched, so start 0 and end 8 moves two vectors and leaves floats 6 and 7.
     */
    public static void translate(ByteBuffer buffer, int startPosition, int endPosition, Vec3f offsetVector) {
        int numFloats = endPosition - startPosition;
        int numVectors = numFloats / 3;

        for (int i = 0; i < numVectors; i++) {
            int position = startPosition + i * 3;

            Vec3f loaded = get(buffer, position);

            loaded.add(offsetVector);

            put(buffer, position, loaded);
        }
    }

    public static void rotate(ByteBuffer buffer, int startPosition, int endPosition, Quaternionf rotation) {
        int numFloats = endPosition - startPosition;
        int numVectors = numFloats / 3;

        for (int i = 0; i < numVectors; i++) {
            int position = startPosition + i * 3;

            Vec3f loaded = get(buffer, position);

            MMMath.mul(rotation, loaded, loaded);

            put(buffer, position, loaded);
        }
    }

    /**
     * startPosition is a float index: 5 reads bytes 20, 24 and 28. Absolute reads and writes leave
     * the buffer's position unchanged.
     */
    public static Vec3f get(ByteBuffer buffer, int startPosition) {
        return new Vec3f(buffer.getFloat(startPosition * 4), buffer.getFloat((startPosition + 1) * 4), buffer.getFloat((startPosition + 2) * 4));
    }

    public static void put(ByteBuffer buffer, int startPosition, Vec3f vec) {
        buffer.putFloat(startPosition * 4, vec.x());
        buffer.putFloat((startPosition + 1) * 4, vec.y());
        buffer.putFloat((startPosition + 2) * 4, vec.z());
    }
}
