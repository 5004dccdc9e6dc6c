// Walks a folder tree and copies every folder and file into the same place under another folder.
package com.lorsara.moviemaker.api.utils.resource.io;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Meant to be passed to a file tree walk started at `src`, so every path it is given lies under
 * `src`.
 */
public class CopyPathEntriesVisitor extends SimpleFileVisitor<Path> {

    private final Path src;
    private final Path dst;

    public CopyPathEntriesVisitor(Path src, Path dst) {
        this.src = src;
        this.dst = dst;
    }

    @Override
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
        // Each folder is created before its files are visited, so the copies below always have a
        // parent. The walk root relativizes to an empty path and maps to `dst` itself. Resolving
        // the relative path as a string lets `src` and `dst` belong to different file systems.
        Files.createDirectories(this.dst.resolve(this.src.relativize(dir).toString()));
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
        // An existing file at the target is overwritten rather than causing the copy to fail.
        Files.copy(file, this.dst.resolve(this.src.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
        return FileVisitResult.CONTINUE;
    }
}
