/*
 * Node holding child ids; its size is their count.
 */
package com.lorsara.moviemaker.api.client.model.format.vox.data.node;

public record VoxelGroup(int id, int[] children) implements VoxelNode
{

    @Override
    public int size()
    {
        return children().length;
    }
}
