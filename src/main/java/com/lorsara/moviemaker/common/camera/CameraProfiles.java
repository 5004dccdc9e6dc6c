/*
 * Keeps a static registry of camera profiles keyed by their toString text, plus the list of
 * profile types created through of(), and stores profiles as JSON files under a camera_profiles
 * folder. save encodes a profile with its type's codec and writes it to the path named by
 * withType(). load reads every file back, picks the type from the text after the first '+' in the
 * path, decodes the file and registers the profile. Neither create nor load replaces a profile
 * already held under the same key.
 */
package com.lorsara.moviemaker.common.camera;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.lorsara.moviemaker.api.util.resource.ResourceIO;
import com.lorsara.moviemaker.common.camera.profile.CameraProfile;
import com.lorsara.moviemaker.common.camera.profile.CameraProfileType;
import com.lorsara.moviemaker.common.camera.profile.FirstPersonCameraProfile;
import com.lorsara.moviemaker.common.camera.profile.OutsideCameraProfile;
import com.lorsara.moviemaker.core.MovieMaker;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceList;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Optional;

public class CameraProfiles {

    private static final Object2ObjectMap<String, CameraProfile<?>> PROFILES = new Object2ObjectOpenHashMap<>();
    /**
     * Must stay declared above FIRST_PERSON and OUTSIDE, because static fields initialise in order
     * and of() appends to this list while those constants are built.
     */
    private static final ReferenceList<CameraProfileType<?>> TYPES = new ReferenceArrayList<>();

    public static final CameraProfileType<FirstPersonCameraProfile> FIRST_PERSON = of("fp", FirstPersonCameraProfile.CODEC);
    public static final CameraProfileType<OutsideCameraProfile> OUTSIDE = of("out", OutsideCameraProfile.CODEC);

    /**
     * Suffixes are not checked for duplicates; if two types share one, bySuffix may return either.
     */
    public static <T extends CameraProfile<T>> CameraProfileType<T> of(String suffix, Codec<T> codec) {
        CameraProfileType<T> profileType = new CameraProfileType<>(suffix, codec);
        TYPES.add(profileType);
        return profileType;
    }

    public static boolean has(String p) {
        return PROFILES.containsKey(p);
    }


    public static Optional<CameraProfile<?>> byName(String name) {
        return Optional.ofNullable(PROFILES.get(name));
    }

    /**
     * Returns the profile already stored under instance.toString() if there is one, so callers
     * must use the returned object rather than their own instance.
     */
    public static CameraProfile<?> create(CameraProfile<?> instance) {
        return PROFILES.computeIfAbsent(instance.toString(), s -> instance);
    }

    @SuppressWarnings("unchecked")
    public static <T extends CameraProfile<T>> void save(T profile) {

        DataResult<JsonElement> result = profile.getType().codec().encodeStart(JsonOps.INSTANCE, profile);
        // On an encode error only a log line is written, and the file on disk is left as it was.
        result.error().ifPresent(partial -> MovieMaker.LOGGER.error(MovieMaker.CAMERA, "Failed to save '{}' : '{}'", profile, partial.message()));
        result.result().ifPresent(element -> {
            try {
                Path path  = getCameraProfilesPath().resolve(profile.withType());
                if (Files.notExists(path.getParent())) {
                    Files.createDirectories(path.getParent());
                }
                // TRUNCATE_EXISTING makes shorter JSON replace the whole old file instead of
                // leaving its tail behind.
                Files.writeString(path, element.toString(), StandardCharsets.UTF_8, StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            } catch (IOException e) {
                MovieMaker.LOGGER.error(MovieMaker.CAMERA, "Failed to save '{}'", profile, e);
            }
        });
    }

    /**
     * An unknown type suffix or a failed parse throws IOException out of the loop, so files after
     * it are not read, while profiles loaded before it stay registered.
     */
    public static void load() throws IOException {
        for (Path p : ResourceIO.files(getCameraProfilesPath())) {
            try (BufferedReader reader = Files.newBufferedReader(p)) {
                JsonElement element = MovieMaker.GSON.fromJson(reader, JsonElement.class);
                CameraProfileType<?> profileType = bySuffix(p.toString()).orElseThrow(() -> new IOException("Profile with this type not found"));
                DataResult<?> result = profileType.codec().parse(JsonOps.INSTANCE, element);
                CameraProfile<?> profile = (CameraProfile<?>) result.result().orElseThrow(() -> new IOException("Failed to load camera profile '" + p + "'"));

                // putIfAbsent keeps a profile already registered through create over the copy read
                // from disk.
                PROFILES.putIfAbsent(profile.toString(), profile);
            }
        }
    }

    private static Optional<CameraProfileType<?>> bySuffix(String fileName) {
        // Splitting at most once puts everything after the first '+' into parts[1]. A path ending
        // in "intro+fp" gives "fp" and FIRST_PERSON, while "a+b+fp" gives "b+fp" and no match; a
        // name without '+' yields one part and an empty result.
        String[] parts = fileName.split("\\+", 2);
        if (parts.length <= 1) {
            MovieMaker.LOGGER.error(MovieMaker.CAMERA, "File name contains ONLY 'type' or not contains 'type'! '{}'", fileName);
            return Optional.empty();
        }

        return TYPES.stream().filter(t -> t.typeSuffix().equals(parts[parts.length - 1])).findAny();
    }

    private static Path getCameraProfilesPath() {
        return ResourceIO.MOVIEMAKER.resolve("camera_profiles");
    }

}
