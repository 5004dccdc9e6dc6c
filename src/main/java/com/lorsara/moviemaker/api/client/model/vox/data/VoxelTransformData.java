/*
 * Translation, rotation and scale bundled as one record, with a shared default instance; set and
 * concat return nothing and act through the held vector and quaternion objects.
 */
package com.lorsara.moviemaker.api.client.model.vox.data;

import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.model.vox.data.node.VoxelTransform;

import org.joml.Quaternionf;

public record VoxelTransformData(Vec3f translation, Quaternionf rotation, Vec3f scale){
	/**
	 * EMPTY holds the shared ZERO, NO_ROTATION and DEFAULT_SCALE objects themselves, not copies,
	 * and VoxelLayer detects it by reference.
	 */
	public static final VoxelTransformData EMPTY = new VoxelTransformData(Vec3f.ZERO, VoxelTransform.NO_ROTATION, VoxelTransform.DEFAULT_SCALE);

	public void set(VoxelTransformData other) {
		this.translation().set(other.translation());
		this.rotation().set(other.rotation());
		this.scale().set(other.scale());
	}

	/**
	 * JOML's mul computes this * other, so the other rotation is applied on the right; order
	 * matters because quaternion multiplication is not commutative.
	 */
	public void concat(VoxelTransformData other) {
		this.translation().add(other.translation());
		this.rotation().mul(other.rotation());
		this.scale().mul(other.scale());
	}
}
