/*
 * A callback that receives a target object, a parsed chunk header and the buffer holding the chunk
 * data.
 */
package com.lorsara.moviemaker.api.utils.resource.riff;

import java.nio.ByteBuffer;

@FunctionalInterface
public interface RIFFChunkReader<T> {

    void load(T obj, RIFFChunk chunk, ByteBuffer buffer);

}
