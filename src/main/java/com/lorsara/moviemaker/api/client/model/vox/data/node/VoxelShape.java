package com.lorsara.moviemaker.api.client.model.vox.data.node;

import it.unimi.dsi.fastutil.ints.IntList;

/**
 * Represents a {@code nSHP} chunk in MagicaVoxel format.
 * @param references References to model chunks (nMDL).
 */
public record VoxelShape(int id, int size, IntList references) implements VoxelNode {
	
}
