/*
 * Reads one group of five HuffmanBranch codes from a bit stream in a fixed order and stores them
 * together.
 */
package com.lorsara.moviemaker.api.util.resource.web.base.vp8l.tree;

import com.lorsara.moviemaker.api.util.resource.io.LSBBitInputStream;

import java.io.IOException;

public record HuffmanTree(HuffmanBranch mainCode, HuffmanBranch redCode, HuffmanBranch blueCode, HuffmanBranch alphaCode, HuffmanBranch distanceCode)
{
    public static HuffmanTree of(LSBBitInputStream lsbBitReader, int colorCacheBits) throws IOException
    {
        // All five branches share one reader, so this order must match the stream; colorCacheBits
        // of 4 gives 280 + 16 = 296, and 0 or less gives 280.
        HuffmanBranch main     = new HuffmanBranch(lsbBitReader,280  + (colorCacheBits > 0 ? 1 << colorCacheBits : 0));
                      HuffmanBranch red      = new HuffmanBranch(lsbBitReader,256);
                      HuffmanBranch blue     = new HuffmanBranch(lsbBitReader,256);
                      HuffmanBranch alpha    = new HuffmanBranch(lsbBitReader,256);
                      HuffmanBranch distance = new HuffmanBranch(lsbBitReader,40);

        return new HuffmanTree(main, red, blue, alpha, distance);
    }
}
