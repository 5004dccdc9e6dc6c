// Replacement for the maker's MtJava library (not the library): plain file and reader helpers.
package com.lorsara.lib.mtjava.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class MTIO {

    private MTIO() {}

    /** All lines of a UTF-8 text file. */
    public static List<String> readLines(Path path) throws IOException {
        return Files.readAllLines(path, StandardCharsets.UTF_8);
    }

    /** All remaining lines of the reader, which is then closed. */
    public static List<String> readLines(Reader reader) throws IOException {
        try (BufferedReader in = reader instanceof BufferedReader b ? b : new BufferedReader(reader)) {
            return in.lines().toList();
        }
    }
}
