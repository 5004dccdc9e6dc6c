/*
 * Keeps one buffer of interleaved per-vertex values and writes it to a VertexConsumer in render.
 * The remaining byte count must be a multiple of bytes(); this is checked at construction and on
 * refill, and refill first frees the previous buffer through ToadlyMemoryTracker.
 */
package com.lorsara.moviemaker.api.client.model.format.baked;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsara.lib.api.client.utils.graphics.GraphicsException;
import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;

import java.nio.ByteBuffer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BakedPrimitive
{
    public static final int CUBE = 1248;

    private ByteBuffer interleaved;
    /**
     * mesh sets this to 3 and cube sets it to 4; bytes() multiplies it by Float.BYTES, giving 12
     * or 16.
     */
    private final int stride;

    private BakedPrimitive(ByteBuffer pInterleaved, int pStride)
    {
        this.interleaved = pInterleaved;
        this.stride = pStride;

        assertValidInterleaved();
    }

    public static BakedPrimitive mesh(ByteBuffer pInterleaved)
    {
        return new BakedPrimitive(pInterleaved, 3);
    }

    public static BakedPrimitive cube(ByteBuffer pInterleaved)
    {
        return new BakedPrimitive(pInterleaved, 4);
    }


    /**
     * The old buffer is freed before the new one is stored and checked, and source is in turn
     * freed by the next refill.
     */
    public void refill(ByteBuffer source)
    {
        ToadlyMemoryTracker.memFree(this.interleaved);
        this.interleaved = source;
        assertValidInterleaved();
    }
    /**
     * Interleaved buffer data of the mesh is presented as: px, py, pz, r, g, b, a, u, v, overlay, nx, ny, nz.
     * */
    public void render(Matrix4f pose, Matrix3f normal, VertexConsumer consumer, int pPackedLight)
    {
        // Rewinds so that every call starts reading at position 0; the loop runs while at least
        // bytes() remain, and each pass reads thirteen 4-byte values in the listed order.
        interleaved.rewind();
        while (interleaved.remaining() >= bytes()){
            float px = interleaved.getFloat();
            float py = interleaved.getFloat();
            float pz = interleaved.getFloat();
            float r = interleaved.getFloat();
            float g = interleaved.getFloat();
            float b = interleaved.getFloat();
            float a = interleaved.getFloat();
            float u = interleaved.getFloat();
            float v = interleaved.getFloat();
            int packedOverlay = interleaved.getInt();
            float nx = interleaved.getFloat();
            float ny = interleaved.getFloat();
            float nz = interleaved.getFloat();

            consumer.m_252986_(pose, px, py, pz).m_85950_(r, g, b, a).m_7421_(u, v).m_86008_(packedOverlay).m_85969_(pPackedLight).m_252939_(normal, nx, ny, nz).m_5752_();
        }
    }

    public int bytes()
    {
        return stride * Float.BYTES;
    }

    /**
     * With stride 3, bytes() is 12, so 24 remaining bytes pass and 25 throw GraphicsException.
     */
    public void assertValidInterleaved()
    {
        if(interleaved.remaining() % this.bytes() != 0) throw new GraphicsException("Invalid interleaved buffer for baked primitive!", GraphicsException.In.RENDER);
    }
}
