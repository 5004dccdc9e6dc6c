/*
 * Carries an RGBA buffer, a bit count and a HuffmanTree array as one value.
 */
package com.lorsara.moviemaker.api.util.resource.web.base.vp8l.tree;

import com.lorsara.moviemaker.api.util.resource.web.base.vp8l.RGBABuffer;

public record HuffmanInfo(RGBABuffer meta, int bits, HuffmanTree[] trees)
{

}
