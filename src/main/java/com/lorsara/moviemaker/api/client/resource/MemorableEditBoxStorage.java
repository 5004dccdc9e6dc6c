/*
 * Maps string keys to text files under ResourceIO.CACHE, with one file each for textures, scripts
 * and particles. init registers those three entries. If SHOULD_CLEAN was set before init runs,
 * init then deletes every registered path and resets the flag. Other code can add entries through
 * register and read them back with getStorage.
 */
package com.lorsara.moviemaker.api.client.resource;

import com.google.common.io.MoreFiles;
import com.google.common.io.RecursiveDeleteOption;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceMap;

import java.io.IOException;
import java.nio.file.Path;

import org.jetbrains.annotations.ApiStatus;

public class MemorableEditBoxStorage {
    private static final Path TEXTURES_PATH = ResourceIO.CACHE.resolve("memorable_edit_box").resolve("textures.txt");
    private static final Path SCRIPTS_PATH = ResourceIO.CACHE.resolve("memorable_edit_box").resolve("scripts.txt");
    private static final Path PARTICLES_PATH = ResourceIO.CACHE.resolve("memorable_edit_box").resolve("particles.txt");

    public static final String TEXTURES = "textures";
    public static final String SCRIPTS = "scripts";
    public static final String PARTICLES = "particles";

    /**
     * Reference2Reference maps compare keys by identity (==), not equals. getStorage only finds an
     * entry when it is given the same String instance that was registered, such as the TEXTURES
     * constant. The linked variant keeps registration order.
     */
    public static final Reference2ReferenceMap<String, Path> STORAGE = new Reference2ReferenceLinkedOpenHashMap<>();

    public static boolean SHOULD_CLEAN = false;

    @ApiStatus.Internal
    public static void init() {
        register(TEXTURES, TEXTURES_PATH);
        register(SCRIPTS, SCRIPTS_PATH);
        register(PARTICLES, PARTICLES_PATH);

        // Cleaning runs after the three built-in entries are registered, so it also deletes any
        // paths that register added before init was called.
        if(SHOULD_CLEAN) {
            // Failures while deleting stored files are ignored
            for (Path path : STORAGE.values()) {
                try {
                    MoreFiles.deleteRecursively(path, RecursiveDeleteOption.ALLOW_INSECURE);
                } catch (IOException ignored) {
                }
            }
            // Clearing the flag stops a second init call from deleting the files again.
            SHOULD_CLEAN = false;
        }
    }

    public static void register(String id, Path path) {
        // Registering the same key object again replaces its path.
        STORAGE.put(id, path);
    }

    public static Path getStorage(String key) {
        return STORAGE.get(key);
    }
}
