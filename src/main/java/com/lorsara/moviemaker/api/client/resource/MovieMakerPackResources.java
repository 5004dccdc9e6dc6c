/*
 * Serves one namespace's resources straight from a directory tree as a PackResources. A location's
 * path is resolved directly against root, with no namespace or type folder in between, and the
 * PackType argument is ignored. Lookups return a ResourceIO.createStream supplier, or null when
 * the namespace differs or the file is absent. Listing walks the whole tree and reports every
 * regular file whose relative path starts with the requested prefix.
 */
package com.lorsara.moviemaker.api.client.resource;

import com.google.common.collect.ImmutableSet;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.core.MovieMaker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class MovieMakerPackResources implements PackResources {
    private final String namespace;
    private final Path root;

    public MovieMakerPackResources(String namespace, Path root) {
        this.namespace = namespace;
        this.root = root;
    }

    @Nullable
    @Override
    public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
        if (!location.m_135827_().equals(namespace)) {
            return null;
        }
        Path fullPath = root.resolve(location.m_135815_());
        if (!Files.exists(fullPath)) {
            return null;
        }
        return ResourceIO.createStream(fullPath);
    }

    @Nullable
    @Override
    public IoSupplier<InputStream> m_8017_(String... paths) {
        // Paths.get("", paths) joins the parts, so {"pack.png"} becomes root/pack.png. Unlike the
        // lookup above, this one does not check the namespace.
        Path fullPath = root.resolve(Paths.get("", paths));
        if (Files.exists(fullPath)) {
            return ResourceIO.createStream(fullPath);
        }
        return null;
    }

    @Override
    public void m_8031_(PackType type, String namespace, String pathIn, ResourceOutput output) {
        if (!namespace.equals(this.namespace)) {
            return;
        }
        // Files.walk visits every entry under root on each call. Try-with-resources closes the
        // stream so its directory handles are released.
        try (Stream<Path> stream = Files.walk(root)) {
            stream.filter(candidate -> Files.isRegularFile(candidate))
                  .forEach(file -> {
                      Path relative = root.relativize(file);
                      // Separators are turned into '/', so a Windows file at textures\a.png
                      // becomes textures/a.png and can match pathIn. startsWith is a plain string
                      // prefix test, so a pathIn of "tex" also matches "textures/a.png".
                      String relPath = relative.toString().replace(File.separatorChar, '/');
                      if (relPath.startsWith(pathIn)) {
                          output.accept(new ResourceLocation(namespace, relPath), ResourceIO.createStream(file));
                      }
                  });
        } catch (IOException e) {
            // Catches the IOException that Files.walk throws when the walk cannot start, for
            // example when root is missing. Only the message is logged, and output receives
            // nothing.
            MovieMaker.LOGGER.error("Error listing resources in flat pack: {}", e.getMessage());
        }
    }

    @Override
    public Set<String> m_5698_(PackType type) {
        // Reports the single namespace for every pack type.
        return ImmutableSet.of(namespace);
    }

    @Override
    public void close() {
    }

    @Nullable
    @Override
    public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
        return null;
    }

    @Override
    public String m_5542_() {
        return "MM[" + root + "]";
    }
}
