/*
 * Immutable layer holding a transform, its voxels and a hidden flag; the transform is read back as
 * an Optional, and replacing it builds a new layer.
 */
package com.lorsara.moviemaker.api.client.model.vox.data;

import java.util.List;
import java.util.Optional;

/**
 * Represents a {@code layer} chunk in MagicaVoxel format.
 */
public record VoxelLayer(VoxelTransformData data, List<Voxel> voxels, boolean hidden) {
	
	public Optional<VoxelTransformData> getTransform() {
		// Compares by identity, so only the shared EMPTY instance counts as absent; a separate
		// transform with the same values is still returned.
		if(this.data() == VoxelTransformData.EMPTY) return Optional.empty();
		return Optional.of(this.data());
	}
	
	public VoxelLayer setTransform(VoxelTransformData data) {
		return new VoxelLayer(data, this.voxels(), this.hidden());
	}
}
