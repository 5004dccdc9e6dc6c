// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.packs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;
import org.jetbrains.annotations.Nullable;

// A pack laid out under a root folder (or a zip file system): <root>/assets/<namespace>/<path>, <root>/pack.mcmeta.
public class PathPackResources implements PackResources {
    private final String name;
    private final Path root;

    /**
     * The builtin flag is dropped, where the game keeps it for isBuiltin().
     */
    public PathPackResources(String name, Path root, boolean builtin) { this.name = name; this.root = root; }

    /**
     * Path elements go unchecked here, while the game validates them first; a directory gives null
     * here too.
     */
    @Nullable @Override public IoSupplier<InputStream> m_8017_(String... elements) {
        Path p = root;
        for (String e : elements) p = p.resolve(e);
        return Files.isRegularFile(p) ? IoSupplier.m_246697_(p) : null;
    }

    /**
     * The location's path parts are not validated as the game does before resolving them.
     */
    @Nullable @Override public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
        Path p = root.resolve(type.m_10305_()).resolve(location.m_135827_());
        for (String part : location.m_135815_().split("/")) p = p.resolve(part);
        return Files.isRegularFile(p) ? IoSupplier.m_246697_(p) : null;
    }

    @Override public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
        Path nsRoot = root.resolve(type.m_10305_()).resolve(namespace);
        Path start = nsRoot;
        for (String part : path.split("/")) if (!part.isEmpty()) start = start.resolve(part);
        if (!Files.exists(start)) return;
        try (Stream<Path> files = Files.walk(start)) {
            files.filter(Files::isRegularFile).forEach(f -> {
                String rel = nsRoot.relativize(f).toString().replace(f.getFileSystem().getSeparator(), "/");
                if (ResourceLocation.m_135841_(rel)) output.accept(new ResourceLocation(namespace, rel), IoSupplier.m_246697_(f));
            });
        } catch (IOException ignored) {}
    }

    @Override public Set<String> m_5698_(PackType type) {
        Set<String> out = new LinkedHashSet<>();
        Path dir = root.resolve(type.m_10305_());
        if (!Files.isDirectory(dir)) return out;
        try (Stream<Path> dirs = Files.list(dir)) {
            dirs.filter(Files::isDirectory).forEach(d -> {
                String ns = d.getFileName().toString().replace("/", "");
                if (ResourceLocation.m_135843_(ns)) out.add(ns);
            });
        } catch (IOException ignored) {}
        return out;
    }

    @Nullable @Override public <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException {
        IoSupplier<InputStream> meta = m_8017_("pack.mcmeta");
        if (meta == null) return null;
        try (Reader r = new InputStreamReader(meta.m_247737_(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
            return json.has(serializer.m_7991_()) ? serializer.m_6322_(json.getAsJsonObject(serializer.m_7991_())) : null;
        }
    }

    @Override public String m_5542_() { return name; }
    @Override public void close() {}
}
