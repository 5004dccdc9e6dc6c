/*
 * Holds a node id, a size and a list of integer references.
 */
package com.lorsara.moviemaker.api.client.model.format.vox.data.node;

import it.unimi.dsi.fastutil.ints.IntList;

public record VoxelShape(int id, int size, IntList references) {}
