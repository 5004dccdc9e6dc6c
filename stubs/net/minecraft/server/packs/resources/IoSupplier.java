// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.io.InputStream;

@FunctionalInterface
public interface IoSupplier<T> {
    T m_247737_() throws IOException;

    static IoSupplier<InputStream> m_246697_(Path path) { return () -> Files.newInputStream(path); }
}
