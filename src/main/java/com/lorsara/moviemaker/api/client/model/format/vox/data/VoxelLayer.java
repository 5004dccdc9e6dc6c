/*
 * Groups voxels under one transform; render skips layers with hidden set.
 */
package com.lorsara.moviemaker.api.client.model.format.vox.data;

import com.lorsara.moviemaker.api.utils.math.Transform;

import java.util.List;

public record VoxelLayer(Transform transform, List<Voxel> voxels, boolean hidden) {}
