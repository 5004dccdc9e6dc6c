/*
 * Scene node that reads its translation, rotation, scale and hidden flag from a string dictionary
 * keyed _t, _r, _s and _hidden. Each transform getter splits its entry into floats through
 * parseTransform, passes them with a fill value to MMMath.safeCreateFromArray to get a
 * four-component vector, and wraps the result in an Optional that is empty when the key is absent.
 */
package com.lorsara.moviemaker.api.client.model.vox.data.node;

import com.google.common.collect.ImmutableList;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.moviemaker.api.util.math.MMMath;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

import org.joml.Quaternionf;

/**
 * Represents a {@code nTRN} chunk in MagicaVoxel format.
 */
public record VoxelTransform(int id, int child, int layer, int size, Map<String, String> dictionary) implements VoxelNode {
	
	public static final Vec3f DEFAULT_SCALE = new Vec3f(1f);
	/**
	 * Every component is zero, including w.
	 */
	public static final Quaternionf NO_ROTATION = new Quaternionf(0f, 0f, 0f, 0f);
	
	public Optional<Vec3f> getTranslation() {
		String str = dictionary().get("_t");
		if(str != null) {
			ImmutableList<Float> transform = parseTransform(str);
			Vec4f vec = MMMath.safeCreateFromArray(transform, 0f);
			return Optional.of(new Vec3f(vec.x(), vec.y(), vec.z()));
		}
		return Optional.empty();
	}
	
	public Optional<Quaternionf> getRotation() {
		String str = dictionary().get("_r");
		if(str != null) {
			ImmutableList<Float> transform = parseTransform(str);
			Vec4f vec = MMMath.safeCreateFromArray(transform, 0f);
			// A parsed rotation equal to Vec4f.ZERO is reported as absent, just like a missing
			// key.
			if(vec.equals(Vec4f.ZERO)) return Optional.empty();
			return Optional.of(new Quaternionf(vec.x(), vec.y(), vec.z(), vec.w()));
		}
		return Optional.empty();
	}
	
	public Optional<Vec3f> getScale() {
		String str = dictionary().get("_s");
		if(str != null) {
			ImmutableList<Float> transform = parseTransform(str);
			// Passes 1 as the fill value where the translation and rotation getters pass 0.
			Vec4f vec = MMMath.safeCreateFromArray(transform, 1f);
			
			return Optional.of(new Vec3f(vec.x(), vec.y(), vec.z()));
		}
		return Optional.empty();
	}
	
	public boolean isHidden() {
		var hidden = dictionary().get("_hidden");
		// Only the exact string "1" counts as hidden; a missing key or any other value gives
		// false.
		return hidden != null && hidden.equals("1");
	}
	
	/**
	 * Splits on runs of whitespace; a leading space gives an empty first token, which fails to
	 * parse. Any bad token is logged with the whole string and rethrown as
	 * IllegalArgumentException, so the calling getter throws.
	 */
	private ImmutableList<Float> parseTransform(String str) {
		return ImmutableList.copyOf(Arrays.stream(str.split("\\s+")).map(s -> {
			try {
				return Float.parseFloat(s);
			} catch (NumberFormatException e) {
				MovieMaker.LOGGER.error("Failed to parse result of voxel transformation! '{}'", str);
				throw new IllegalArgumentException(e);
			}
		}).toList());
	}
}
