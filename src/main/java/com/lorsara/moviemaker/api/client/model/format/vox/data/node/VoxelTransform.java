/*
 * Reads transform values from a node's string dictionary: translation under "_t", rotation under
 * "_r", scale under "_s" and a hidden flag under "_hidden". Vector values are whitespace-separated
 * numbers parsed by parseTransform and turned into a Vec4f by MMMath; a missing key gives an empty
 * Optional.
 */
package com.lorsara.moviemaker.api.client.model.format.vox.data.node;

import com.google.common.collect.ImmutableList;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.moviemaker.api.utils.math.MMMath;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

import org.joml.Quaternionf;

public record VoxelTransform(int id, int child, int layer, int size, Map<String, String> dictionary) {

    public Optional<Vec3f> getTranslation() {
        String value = dictionary().get("_t");
        if (value != null) {
            Vec4f vec = MMMath.safeCreateFromArray(this.parseTransform(value), 0);
            return Optional.of(new Vec3f(vec.x(), vec.y(), vec.z()));
        }
        return Optional.empty();
    }

    public Optional<Quaternionf> getRotation() {
        String value = dictionary().get("_r");
        if (value != null) {
            Vec4f vec = MMMath.safeCreateFromArray(this.parseTransform(value), 0);
            // A vector equal to Vec4f.ZERO is reported as no rotation rather than as a zero
            // quaternion.
            if (vec.equals(Vec4f.ZERO)) {
                return Optional.empty();
            }
            return Optional.of(new Quaternionf(vec.x(), vec.y(), vec.z(), vec.w()));
        }
        return Optional.empty();
    }

    public Optional<Vec3f> getScale() {
        String value = dictionary().get("_s");
        if (value != null) {
            // Unlike translation and rotation, the second argument here is 1 rather than 0.
            Vec4f vec = MMMath.safeCreateFromArray(this.parseTransform(value), 1);
            return Optional.of(new Vec3f(vec.x(), vec.y(), vec.z()));
        }
        return Optional.empty();
    }

    public boolean isHidden() {
        String value = dictionary().get("_hidden");
        if (value != null) {
            // Only the exact string "1" counts as hidden; "true" or " 1" give false.
            return value.equals("1");
        }
        return false;
    }

    private ImmutableList<Float> parseTransform(String value) {
         // Any token that is not a float logs the whole value and aborts with
         // IllegalArgumentException; a value with leading whitespace also fails, since split keeps
         // an empty first token.
         return ImmutableList.copyOf(Arrays.stream(value.split("\\s+")).map(s -> {
            try {
                return Float.parseFloat(s);
            } catch (NumberFormatException e) {
                MovieMaker.LOGGER.error("Failed to parse result of voxel transformation! '{}'", value);
                throw new IllegalArgumentException(e);
            }
        }).toList());
    }

}
