/*
 * Declares an empty class with no fields or methods.
 */
package com.lorsara.moviemaker.api.client.rendering.buffer;

public class BufferUtils {
}
