/*
 * Pairs a grid position with a palette index used to color it.
 */
package com.lorsara.moviemaker.api.client.model.format.vox.data;

import com.lorsara.lib.mtjava.math.vec.Vec3i;

public record Voxel(Vec3i pos, int index) {}
