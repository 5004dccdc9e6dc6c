// Replacement for ToadLib (not the library): buffer allocation and release; buffers are heap buffers in native byte order, so callers may use array().
package com.lorsara.lib.api.client.utils.graphics.gl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.lwjgl.system.MemoryUtil;

public final class ToadlyMemoryTracker {
    private ToadlyMemoryTracker() {}

    public static ByteBuffer byteAlloc(int size) { return ByteBuffer.allocate(size).order(ByteOrder.nativeOrder()); }

    /** A buffer of the new capacity holding the old one's content (cut to fit) at the same position; the old one is freed. */
    public static ByteBuffer byteResize(ByteBuffer old, int size) {
        ByteBuffer resized = byteAlloc(size);
        ByteBuffer src = old.duplicate().clear();
        src.limit(Math.min(src.capacity(), size));
        resized.put(src).position(Math.min(old.position(), size));
        memFree(old);
        return resized;
    }

    /** Frees a buffer: heap buffers are left to the collector; native ones (made through LWJGL's MemoryUtil) are released. */
    public static void memFree(Buffer buffer) {
        if (buffer != null && buffer.isDirect()) MemoryUtil.memFree(buffer);
    }
}
