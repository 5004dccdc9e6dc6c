/*
 * Common contract for scene nodes: an int id and an int size.
 */
package com.lorsara.moviemaker.api.client.model.vox.data.node;

public interface VoxelNode {
	
	public int id();

	public int size();
}
