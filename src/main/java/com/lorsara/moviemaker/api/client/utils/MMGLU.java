/*
 * Thin render-thread wrappers for GL pixel transfer, plus a decoder that turns a byte buffer into
 * a native char buffer. charBufferAlloc grows its output as needed and hands the caller a flipped
 * buffer in memory allocated with nmemAlloc.
 */
package com.lorsara.moviemaker.api.client.utils;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

import org.lwjgl.opengl.GL11;
import org.lwjgl.system.MemoryUtil;

public class MMGLU
{
	public static void drawPixels(int w, int h, int format, int type, ByteBuffer buffer)
	{
		// Throws if called off the render thread, before any GL call is made.
		RenderSystem.assertOnRenderThread();
		
		GL11.glDrawPixels(w, h, format, type, buffer);
	}
	
	public static void readImagePixels(int width, int height, int format, int type, int pixels)
	{
		RenderSystem.assertOnRenderThread();
		
		GL11.glReadPixels(0, 0, width, height, format, type, pixels);
	}
	
	public static CharBuffer charBufferAlloc(CharsetDecoder decoder, ByteBuffer in) throws CharacterCodingException
	{
	    // The initial capacity is an estimate: 10 bytes at an average of 1.0 chars per byte gives
	    // 10 chars.
	    int capacity = (int)(in.remaining() * decoder.averageCharsPerByte());

	    CharBuffer out = MemoryUtil.memCharBuffer(MemoryUtil.nmemAlloc((long)capacity * Character.BYTES), capacity);
	    
	    // Empty input with a zero estimate returns the empty buffer without touching the decoder.
	    if ((capacity == 0) && (in.remaining() == 0)) {
	      return out;
	    }
	    decoder.reset();
	    
	    for (;;)
	    {
	      CoderResult cr = in.hasRemaining() ? 
	        decoder.decode(in, out, true) : CoderResult.UNDERFLOW;
	      if (cr.isUnderflow()) {
	        cr = decoder.flush(out);
	      }
	      if (cr.isUnderflow()) {
	        break;
	      }
	      if (cr.isOverflow())
	      {
	        // grow the native buffer, copy what was decoded so far and release the old one
	        capacity = 2 * capacity + 1;
	        // Growth is 2 * capacity + 1, so 10 becomes 21 and 0 becomes 1.
	        CharBuffer o = MemoryUtil.memCharBuffer(MemoryUtil.nmemAlloc((long)capacity * Character.BYTES), capacity);
	        CharBuffer old = out;
	        try
	        {
	          // The flip limits the copy to the chars decoded so far. o keeps its position after
	          // them, so decoding resumes by appending.
	          out.flip();
	          o.put(out);
	          out = o;
	        }
	        finally
	        {
	          ToadlyMemoryTracker.memFree(old);
	        }
	      }
	      else
	      {
	        // Malformed or unmappable input throws CharacterCodingException from here.
	        cr.throwException();
	      }
	    }
	    // The caller owns the returned native buffer, with position 0 and the limit at the last
	    // decoded char.
	    out.flip();
	    return out;
	}
}
