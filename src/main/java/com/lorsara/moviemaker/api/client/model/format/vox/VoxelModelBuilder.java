/*
 * Collects voxels and layers, then assembles them into a VoxelModel with the given size. Voxels
 * added one by one are gathered into a single common layer that build places ahead of all
 * explicitly added layers, which keep their insertion order.
 */
package com.lorsara.moviemaker.api.client.model.format.vox;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.lorsara.lib.mtjava.math.vec.Vec3i;
import com.lorsara.moviemaker.api.client.model.format.vox.data.Voxel;
import com.lorsara.moviemaker.api.client.model.format.vox.data.VoxelLayer;
import com.lorsara.moviemaker.api.utils.math.ImmutableTransform;
import com.lorsara.moviemaker.api.utils.math.Transform;

import java.util.List;

public class VoxelModelBuilder {

    private final List<VoxelLayer> layers = Lists.newArrayList();
    private final List<Voxel> commonVoxels = Lists.newArrayList();
    private final Vec3i size;

    public VoxelModelBuilder(Vec3i size) {
        this.size = size;
    }

    public VoxelModelBuilder addVoxel(Voxel voxel) {
        this.commonVoxels.add(voxel);
        return this;
    }

    public VoxelModelBuilder addLayer(List<Voxel> layer, boolean hidden) {
        return addLayer(new VoxelLayer(ImmutableTransform.ZERO, layer, hidden));
    }

    public VoxelModelBuilder addLayerSetTransform(Transform transform, List<Voxel> layer, boolean hidden) {
        return addLayer(new VoxelLayer(transform, layer, hidden));
    }

    public VoxelModelBuilder addLayerSetTransform(VoxelLayer layer, Transform transform) {
        return this;
    }

    public VoxelModelBuilder addLayerConcatTransform(VoxelLayer layer, Transform transform) {
        this.layers.add(layer);
        return this;
    }

    public VoxelModelBuilder addLayer(VoxelLayer layer) {
        this.layers.add(layer);
        return this;
    }

    /**
     * Same as build(false), so the common layer is not hidden.
     */
    public VoxelModel build() {
        return this.build(false);
    }

    /**
     * Example: two addVoxel calls and one addLayer give a model with two layers, the common one
     * first with hidden set to commonHidden; with no addVoxel calls there is no common layer and
     * commonHidden has no effect.
     */
    @SuppressWarnings({"ConstantValue", "UnstableApiUsage"})
    public VoxelModel build(boolean commonHidden) {
        ImmutableList.Builder<VoxelLayer> builder = ImmutableList.builder();

        if (!this.commonVoxels.isEmpty()) {
            VoxelLayer layer = new VoxelLayer(ImmutableTransform.ZERO, this.commonVoxels, commonHidden);
            builder.add(layer);
        }
        builder.addAll(layers);

        return new VoxelModel(this.size, builder.build());
    }

}
