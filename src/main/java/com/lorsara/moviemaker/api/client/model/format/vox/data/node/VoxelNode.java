/*
 * Contract for nodes exposing an integer id and a size.
 */
package com.lorsara.moviemaker.api.client.model.format.vox.data.node;

public interface VoxelNode
{

    int id();

    int size();
}
