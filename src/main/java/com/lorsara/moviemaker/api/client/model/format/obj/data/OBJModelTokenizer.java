/*
 * Reads a whole stream as UTF-8 text, splits it into lines once at construction, then returns
 * those lines one at a time as whitespace-separated tokens. The only mutable state is a cursor
 * into the line list, so each readAndSplitLine call continues after the last line it consumed.
 * Lines starting with '#' count as empty, and a trailing backslash joins the next line.
 */
package com.lorsara.moviemaker.api.client.model.format.obj.data;

import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;
import com.lorsara.moviemaker.api.client.utils.MMGLU;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.Nullable;

public class OBJModelTokenizer
{
    private final ObjectList<String> lines;
    private int currentLineIndex;

    public OBJModelTokenizer(InputStream inputStream) throws IOException
    {
        byte[] bytes = inputStream.readAllBytes();
        ByteBuffer byteBuffer = ToadlyMemoryTracker.byteAlloc(bytes.length);
        byteBuffer.put(bytes);
        CharBuffer charBuffer = MMGLU.charBufferAlloc(StandardCharsets.UTF_8.newDecoder(), byteBuffer);
        ToadlyMemoryTracker.memFree(byteBuffer);
        // CRLF and lone CR are both turned into LF before splitting, so files from any platform
        // give the same lines.
        this.lines = new ObjectArrayList<>(charBuffer.toString().replace("\r\n", "\n").replace("\r", "\n").split("\n"));
        ToadlyMemoryTracker.memFree(charBuffer);
        this.currentLineIndex = 0;
    }

    /**
     * Returns the next line's tokens, an empty array for a blank or comment line when
     * ignoreEmptyLines is false, or null once every line is used.
     */
    @Nullable
    public String[] readAndSplitLine(boolean ignoreEmptyLines)
    {
        while (this.currentLineIndex < this.lines.size())
        {
            String line = this.lines.get(this.currentLineIndex++).trim();
            if (line.startsWith("#"))
            {
                line = "";
            }

            if (!line.isEmpty())
            {
                // The line is trimmed before the backslash is cut, so "v 1 \" followed by "2 3"
                // joins to "v 1 2 3". Joining stops at end of input or at a blank or comment line,
                // and that line is consumed anyway.
                while (line.endsWith("\\"))
                {
                    line = line.substring(0, line.length() - 1);
                    if (this.currentLineIndex >= this.lines.size())
                    {
                        break;
                    }

                    String nextLine = this.lines.get(this.currentLineIndex++).trim();
                    if (nextLine.startsWith("#") || nextLine.isEmpty())
                    {
                        break;
                    }

                    line += nextLine;
                }

                String[] tokens = line.split("\\s+");
                if (tokens.length > 0)
                {
                    return tokens;
                }
            }

            if (!ignoreEmptyLines)
            {
                return new String[]{};
            }
        }

        return null;
    }
}
