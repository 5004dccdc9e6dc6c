/*
 * Decodes a whole stream as UTF-8 up front, stores it as lines, and hands out one logical line per
 * readAndSplitLine call as whitespace-separated tokens. One cursor into the stored lines is shared
 * by every call, so each call resumes where the last stopped. Lines starting with # count as
 * blank, and a trailing backslash joins a line to the next.
 */
package com.lorsara.moviemaker.api.client.model.obj.data;

import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;
import com.lorsara.moviemaker.api.client.utils.MMGLU;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

public class OBJModelTokenizer {
    private final ObjectList<String> lines;
    private int currentLineIndex;

    public OBJModelTokenizer(InputStream inputStream) throws IOException {
        byte[] bytes = inputStream.readAllBytes();

        ByteBuffer byteBuffer = ToadlyMemoryTracker.byteAlloc(bytes.length);
        byteBuffer.put(bytes);
        CharBuffer chars = MMGLU.charBufferAlloc(StandardCharsets.UTF_8.newDecoder(), byteBuffer);
        ToadlyMemoryTracker.memFree(byteBuffer);
        // CRLF is replaced before lone CR so that "a\r\nb" gives the two lines "a" and "b", not
        // "a", "" and "b".
        lines = new ObjectArrayList<>(chars.toString().replace("\r\n", "\n").replace("\r", "\n").split("\n"));
        ToadlyMemoryTracker.memFree(chars);
        currentLineIndex = 0;
    }

    public String[] readAndSplitLine(boolean ignoreEmptyLines) {
        while (currentLineIndex < lines.size()){
            String line = lines.get(currentLineIndex++).trim();

            if(line.startsWith("#")) {
                line = "";
            }

            if(!line.isEmpty()) {
                // A trailing backslash continues the line onto the next one
                while (line.endsWith("\\")) {
                    // The backslash is dropped and nothing is inserted, so "f 1 2 \" followed by
                    // "3" becomes "f 1 2 3".
                    line = line.substring(0, line.length() - 1);

                    if(currentLineIndex >= lines.size()) {
                        break;
                    }

                    String nextLine = lines.get(currentLineIndex++).trim();

                    // A comment or blank line ends the continuation and is consumed here, so it is
                    // not returned later as a blank line.
                    if(nextLine.startsWith("#") || nextLine.isEmpty()) {
                        break;
                    }

                    line += nextLine;
                }

                String[] tokens = line.split("\\s+");

                if (tokens.length > 0) {
                    return tokens;
                }
            }

            // With ignoreEmptyLines false, a blank or comment line yields an empty array; null
            // signals that every line has been read.
            if(!ignoreEmptyLines) {
                return new String[0];
            }
        }

        return null;
    }
}
