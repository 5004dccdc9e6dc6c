/*
 * Holds a node id and the integer ids of its child nodes.
 */
package com.lorsara.moviemaker.api.client.model.format.vox.data.node;

import com.lorsara.moviemaker.api.client.model.format.baked.BakedModel;

import it.unimi.dsi.fastutil.ints.IntList;

public record VoxelPart(int id, IntList children) {

    public void resolve(BakedModel owner) {

    }


}
