// Replacement for the maker's MtJava library (not the library): buffer helpers.
package com.lorsara.lib.mtjava.nio;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;

public final class MTNIO {

    private MTNIO() {}

    /**
     * Reads {@code length} ASCII bytes from the buffer's position and advances it; a length of 0 or less
     * reads a four-byte RIFF tag.
     */
    public static String readString(ByteBuffer buffer, int length) {
        byte[] bytes = new byte[length <= 0 ? 4 : length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    /** Writes the string's ASCII bytes at the buffer's position. */
    public static void putString(ByteBuffer buffer, String value) {
        buffer.put(value.getBytes(StandardCharsets.US_ASCII));
    }

    /** Reads a var-int count followed by that many floats (the layout FriendlyByteBuf writes a float collection in). */
    public static List<Float> readFloatList(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<Float> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(buf.readFloat());
        return list;
    }
}
