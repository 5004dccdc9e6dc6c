/*
 * Serves the resources of one namespace from a plain directory, where a resource path resolves
 * directly under root with no assets or data folders in between. Lookups and listings for any
 * other namespace find nothing. The pack type is ignored, so client and server requests see the
 * same files. No metadata is supplied, and close has nothing to release because files are opened
 * only through the returned suppliers.
 */
package com.lorsara.moviemaker.api.client.resource;

import com.google.common.collect.ImmutableSet;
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
public class FlatNamespacePackResources implements PackResources {

    private final String namespace;
    private final Path root;

    public FlatNamespacePackResources(String namespace, Path root) {
        this.namespace = namespace;
        this.root = root;
    }

    @Override
    @Nullable
    public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
        // Other namespaces return null so lookup can fall through to other packs.
        if(!location.m_135827_().equals(this.namespace)) {
            return null;
        }

        // The location path maps straight under root: mymod:textures/a.png resolves to
        // root/textures/a.png.
        Path fullPath = this.root.resolve(location.m_135815_());
        if(!Files.exists(fullPath)) return null;

        return IoSupplier.m_246697_(fullPath);
    }

    @Override
    @Nullable
    public IoSupplier<InputStream> m_8017_(String... path) {
        // Paths.get("", path) joins the segments, so ("pack.png") resolves to root/pack.png.
        Path fullPath = this.root.resolve(Paths.get("", path));
        if(Files.exists(fullPath)) return IoSupplier.m_246697_(fullPath);
        return null;
    }

    @Override
    public void m_8031_(PackType pType, String pNamespace, String pPath, ResourceOutput pResourceOutput) {
        if (!pNamespace.equals(this.namespace)) {
            return;
        }

        // Walks the whole root on every listing and filters by prefix. A plain startsWith lets
        // "textures" also match "textures_extra/x.png".
        try (Stream<Path> stream = Files.walk(this.root)) {
            stream.filter(Files::isRegularFile)
                    .forEach(file -> {

                        Path relative = this.root.relativize(file);
                        // Platform separators become '/', so listed locations look the same on
                        // every system.
                        String relPath = relative.toString().replace(File.separatorChar, '/');

                        if(relPath.startsWith(pPath)) {
                            pResourceOutput.accept(new ResourceLocation(pNamespace, relPath), IoSupplier.m_246697_(file));
                        }
                    });
        } catch (IOException e) {
            // An I/O error is logged and ends the walk; files already passed to the output stay
            // listed.
            MovieMaker.LOGGER.error("Error listing resources in flat pack: {}", e.getMessage());
        }
    }

    @Override
    public Set<String> m_5698_(PackType type) {
        return ImmutableSet.of(this.namespace);
    }

    @Override
    public void close() {

    }

    @Override
    @Nullable
    public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
        // Returns null for every metadata section.
        return null;
    }

    @Override
    public String m_5542_() {
        return "FlatPack[" + this.root + "]";
    }
}
