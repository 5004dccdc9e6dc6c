package com.lorsara.moviemaker.api.client.model.vox.data.node;

/**
 * Represents a {@code nGRP} chunk in MagicaVoxel format.
 * @param children Child node ids of the group.
 */
public record VoxelGroup(int id, int[] children) implements VoxelNode {

	@Override
	public int size() {
		// Size is the child count, so a group with no children reports 0.
		return children().length;
	}
	
}
