package com.lorsara.moviemaker.api.util;

import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.util.math.MMMath;

import java.nio.ByteBuffer;

import org.joml.Quaternionf;

public class NIOUtils {
    public static synchronized ByteBuffer ensureCapacity(ByteBuffer buffer, int additionalBytes) {
        if (additionalBytes > buffer.capacity()) {
            int i   = buffer.capacity();
            int j   = 2_097_152;
            int k;
            if (additionalBytes == 0) {
                k = j;
            } else {
                if (additionalBytes < 0) {
                    j *= -1;
                }
                k = additionalBytes % j == 0 ? additionalBytes : additionalBytes + j - additionalBytes % j;
            }
            int l   = i + k;
            ByteBuffer bytebuffer = ToadlyMemoryTracker.byteResize(buffer, l);
            bytebuffer.rewind();
            return bytebuffer;
        } else {
            return buffer;
        }
    }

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

    public static Vec3f get(ByteBuffer buffer, int startPosition) {
        return new Vec3f(buffer.getFloat(startPosition * 4), buffer.getFloat((startPosition + 1) * 4), buffer.getFloat((startPosition + 2) * 4));
    }

    public static void put(ByteBuffer buffer, int startPosition, Vec3f vec) {
        buffer.putFloat(startPosition * 4, vec.x());
        buffer.putFloat((startPosition + 1) * 4, vec.y());
        buffer.putFloat((startPosition + 2) * 4, vec.z());
    }
}
