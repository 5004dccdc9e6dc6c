/*
 * Produces WebP image data for a file path as a ByteBuffer, either by running ffmpeg or by loading
 * the file with the WEBP RIFF reader. When an ffmpeg version is present, the first frame of the
 * input is encoded to WebP and read from the process output; otherwise the file itself is loaded.
 */
package com.lorsara.moviemaker.api.util.resource.web;

import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;
import com.lorsara.moviemaker.api.util.resource.io.CMDRunner;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.nodefreg.RIFFReaders;

import it.unimi.dsi.fastutil.io.FastByteArrayOutputStream;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Path;

import javax.annotation.Nullable;

public class WebpContainer
{
    private ByteBuffer buffer;

    @Nullable
    public static ByteBuffer readWebp(String s) throws IOException
    {
        if(MovieMaker.FFMPEG_VERSION.get().isPresent())
        {
            // -vframes 1 keeps only the first frame, image2pipe with the output - writes the image
            // to standard output instead of a file, and libwebp selects the WebP encoder.
            try(CMDRunner runner = new CMDRunner("ffmpeg", "-i", s, "-vframes", "1", "-f", "image2pipe", "-vcodec", "libwebp", "-");
                FastByteArrayOutputStream baos = new FastByteArrayOutputStream())
            {
                byte[] buffer = new byte[8192];
                int read;
                // Reads until end of stream, so the whole image is collected before the runner is
                // closed and the process destroyed.
                while((read = runner.getIn().read(buffer)) != -1)
                {
                    baos.write(buffer, 0, read);
                }

                // Sized by baos.length rather than baos.array, whose backing array can be larger
                // than the bytes written.
                ByteBuffer webp = ToadlyMemoryTracker.byteAlloc(baos.length);

                webp.put(baos.array, 0, baos.length);
                return webp;
            }
        }
        else
        {
            return RIFFReaders.WEBP.load(Path.of(s)).buffer;
        }
    }

    public void setBuffer(ByteBuffer buffer)
    {
        this.buffer = buffer;
    }
}
