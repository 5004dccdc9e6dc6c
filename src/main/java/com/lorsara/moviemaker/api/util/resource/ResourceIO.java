/*
 * Turns location strings and file paths into input streams, and adds small helpers for listing
 * files and reading nested JSON objects. openStream sends strings that start with "http" to URL,
 * and parses everything else with parseId into a ResourceLocation for RESOURCE_MANAGER. parseId
 * rewrites the "mm" and "pack" namespaces into PACK, and gives EMPTY for any string it rejects.
 * createStream hands back a lazy supplier, and routes ".webp" paths through readWebp so an ffmpeg
 * process decodes them to PNG. RESOURCE_MANAGER and the Path constants are resolved once, when the
 * class initializes.
 */
package com.lorsara.moviemaker.api.util.resource;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lorsara.lib.mtjava.collections.ImmutableArrayList;
import com.lorsara.moviemaker.api.util.resource.io.CMDCommand;
import com.lorsara.moviemaker.core.MovieMaker;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.fml.loading.FMLPaths;

public class ResourceIO {

    public static final String PACK = "moviemaker_pack";
    public static final ResourceManager RESOURCE_MANAGER = Minecraft.m_91087_().m_91098_();
    public static final ResourceLocation EMPTY = MovieMaker.id("empty");
    public static final Path MOVIEMAKER = FMLPaths.GAMEDIR.get().resolve(PACK);
    public static final Path CACHE = FMLPaths.GAMEDIR.get().resolve("moviemaker_cache");
    public static final Path MOVIEMAKER_ASSETS = FMLPaths.MODSDIR.get().resolve("moviemaker").resolve("assets");
    public static final Path MOVIEMAKER_DATA = FMLPaths.MODSDIR.get().resolve("moviemaker").resolve("data");
    public static final Path EMPTY_PATH = Path.of("");

    /**
     * Puts any path under the PACK namespace, so "a.png" becomes "moviemaker_pack:a.png".
     */
    public static ResourceLocation pack(String path) {
        return new ResourceLocation(PACK, path);
    }

    public static InputStream openStream(final String src) throws IOException {

        if (isURL(src)) {
            try {
                URL url = new URL(src);
                return url.openStream();
            } catch (MalformedURLException e) {
                throw new IOException("Malformed URL!", e);
            }
        }

        // A string that parseId rejects comes back as EMPTY, so it is looked up as that location
        // and fails with "Resource not found" if nothing is registered there.
        ResourceLocation rl = parseId(src);

        if (rl != null) {
            Resource res = RESOURCE_MANAGER.m_213713_(rl).orElseThrow(() -> new IOException("Resource not found: " + rl));
            return res.m_215507_();
        }
        throw new IOException("Invalid location type!");
    }

    public static IoSupplier<InputStream> createStream(Path path) {

        // Returns a supplier instead of a stream, so nothing is opened, and no ffmpeg process is
        // started, until the caller invokes it.
        if (isWEBp(path)) {
            return () -> ResourceIO.readWebp(path);
        }

        return IoSupplier.m_246697_(path);
    }

    /**
     * Requires a colon that is neither first nor last. "minecraft:stone" stays as it is,
     * "mm:tex/a.png" becomes "moviemaker_pack:tex/a.png", and "Foo:x", ":x", "x:" and "x" all give
     * EMPTY.
     */
    public static ResourceLocation parseId(final String location) {

        int colon = location.indexOf(':');
        if (colon > 0 && colon != location.length() - 1) {
            String ns = location.substring(0, colon);
            String path = location.substring(colon + 1);

            if (path.isEmpty()) {
                return EMPTY;
            }

            // The namespace may hold only lowercase letters, digits, '_' and '-', so any uppercase
            // or dotted namespace is rejected here.
            if (!ns.matches("[a-z0-9_-]+")) {
                return EMPTY;
            }

            if (!ns.equals("mm") && !ns.equals("pack")) {
                return new ResourceLocation(ns, path);
            }

            return pack(path);
        }

        return EMPTY;
    }

    public static InputStream readWebp(Path path) throws IOException {

        // With no detected ffmpeg, .webp files cannot be read at all; the caller gets the
        // IOException below instead of a stream.
        if(MovieMaker.FFMPEG_VERSION.isPresent()) {
            // The process must stay alive while the caller reads its output
            CMDCommand runner = new CMDCommand("ffmpeg", "-i", path.toString(), "-vframes", "1", "-f", "image2pipe", "-vcodec", "png", "-");
            // The stream is the process's standard output, so the caller must read it while the
            // process runs and close it when done.
            return runner.getIn();
        }

        throw new IOException("FFMpeg not found! For .webp files install FFMpeg");
    }

    public static boolean isURL(final String value) {
        return value.startsWith("http") || value.startsWith("https");
    }

    public static boolean isWEBp(Path path) {
        return path.toString().endsWith(".webp");
    }

    /**
     * Walks the tree recursively and keeps only regular files, so directories are left out, and a
     * regular file given as the path yields just itself. A failed walk is logged and gives an
     * empty list instead of throwing.
     */
    public static List<Path> files(Path path) {
        try (Stream<Path> files = Files.walk(path)){
            return new ImmutableArrayList<>(files.filter(file -> Files.isRegularFile(file)).collect(Collectors.toList()));
        } catch (IOException e) {
            MovieMaker.LOGGER.error("Failed to collect files from '{}'", path, e);
            return Collections.emptyList();
        }
    }

    /**
     *  If provided object does not contain {@code key} as a JsonObject, throws JsonSyntaxException. <br>
     *  Otherwise returns JsonObject stored by key
     *  @param objName The name of JsonElement for exception.
     */
    public static JsonObject objectOrThrow(final JsonObject parent, final String key, final String objName) throws JsonSyntaxException {
        // The exception is built on every call, even when the key exists; with objName "camera"
        // and key "pos" its message reads "'camera' must contains 'pos'!".
        return objectOrThrow(parent, key, new JsonSyntaxException("'" + objName + "' must contains '" + key + "'!"));
    }

    /**
     * The given exception is thrown in three cases: parent is null, the key is missing, or the
     * value is present but not a JSON object.
     */
    public static <X extends Throwable> JsonObject objectOrThrow(final JsonObject parent, final String key, X exception) throws X {
        if(parent != null && parent.has(key)) {
            JsonElement element = parent.get(key);

            if(!element.isJsonObject()) {
                throw exception;
            }

            return element.getAsJsonObject();
        }
        throw exception;
    }

    /**
     * Covers the same three cases as objectOrThrow, but returns null for them instead of throwing.
     */
    public static JsonObject getJsonObjectSafe(final JsonObject parent, final String key) {
        if(parent != null && parent.has(key)) {
            JsonElement element = parent.get(key);

            return element.isJsonObject() ? element.getAsJsonObject() : null;
        }
        return null;
    }
}
