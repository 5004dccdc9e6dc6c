// Replacement for the maker's MtJava library (not the library): an input stream over the file at a path.
package com.lorsara.lib.mtjava.io;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Path;

public class PathInputStream extends FileInputStream {

    public PathInputStream(Path path) throws FileNotFoundException { super(path.toFile()); }
}
