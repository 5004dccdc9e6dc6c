/*
 * A callback that serializes an object into the given buffer at its current position.
 */
package com.lorsara.moviemaker.api.utils.resource.riff;

import java.nio.ByteBuffer;

@FunctionalInterface
public interface RIFFWriterFunction<T> {

    void write(T obj, ByteBuffer buffer);

}
