/*
 * Reads values of any bit width from a byte stream, taking the lowest bits of each byte first.
 * Bytes are loaded into the top of a 64-bit buffer and drained from the bottom, so readBits and
 * peekBits share buffer and bitOffset; peekBits leaves the position unchanged.
 */
package com.lorsara.moviemaker.api.utils.resource.io;

import java.io.IOException;
import java.io.InputStream;

public class LSBBitInputStream implements AutoCloseable {

    private long buffer = 0;
    /**
     * bitOffset is the index of the next unread bit in buffer, and 64 means the buffer is empty.
     */
    private int bitOffset = 64;

    private final InputStream inputStream;

    public LSBBitInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public void close() throws IOException {
        this.inputStream.close();
    }

    public long readBits(int bits) throws IOException {
        // One pass can serve at most 56 bits, because after refilling the buffer at least 57 bits
        // are ready, so wider reads are split and the later part becomes the high bits.
        if (bits > 56) {
            long lower = readBits(56);
            long upper = readBits(bits - 56);
            return lower | (upper << 56);
        }

        // Each loop pass adds one byte at bit 56 and shifts older bits down. The very first call
        // therefore pulls 8 bytes, and a shorter stream throws at that point.
        while (bitOffset >= 8) {
            int next = inputStream.read();
            if (next < 0) {
                throw new IOException("End of stream reached.");
            }
            buffer = (buffer >>> 8) | (((long) (next & 0xFF)) << 56);
            bitOffset -= 8;
        }

        // If the first byte is 0xAB, it sits in bits 0 to 7 after the fill, so readBits(4) returns
        // 0xB and moves bitOffset to 4, and the next readBits(4) returns 0xA.
        long value = (buffer >>> bitOffset) & ((1L << bits) - 1);
        bitOffset += bits;
        return value;
    }

    public long peekBits(int bits) throws IOException {
        if (bits > 56) {
            throw new IOException("Cannot peek over 56 bits.");
        }

        while (bitOffset >= 8) {
            int next = this.inputStream.read();
            if (next < 0) {
                throw new IOException("End of stream reached.");
            }
            buffer = (buffer >>> 8) | (((long) (next & 0xFF)) << 56);
            bitOffset -= 8;
        }

        return (buffer >>> bitOffset) & ((1L << bits) - 1);
    }

    public int readBit() throws IOException {
        return (int) readBits(1);
    }

    public InputStream getInputStream() {
        return this.inputStream;
    }

}
