/*
 * Collects voxels and layers and assembles them into a VoxelModel of one fixed size. Voxels added
 * one at a time gather into a single common layer, while the layer adders append whole layers in
 * call order; every adder returns the builder for chaining. build puts the common layer, when
 * there is one, ahead of all other layers.
 */
package com.lorsara.moviemaker.api.client.model.vox;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.lorsara.lib.mtjava.math.vec.Vec3i;
import com.lorsara.moviemaker.api.client.model.vox.data.Voxel;
import com.lorsara.moviemaker.api.client.model.vox.data.VoxelLayer;
import com.lorsara.moviemaker.api.client.model.vox.data.VoxelTransformData;

import java.util.List;

public class VoxelModelBuilder {
    private final VoxelTransformData commonTransform = VoxelTransformData.EMPTY;
    private final List<VoxelLayer> layers = Lists.newArrayList();
    private final List<Voxel> commonVoxels = Lists.newArrayList();
    private final Vec3i size;

    public VoxelModelBuilder(Vec3i size){
        this.size = size;
    }

    public VoxelModelBuilder addVoxel(Voxel voxel){
        commonVoxels.add(voxel);
        return this;
    }

    public VoxelModelBuilder addLayer(List<Voxel> layer, boolean hidden){
        return addLayer(new VoxelLayer(VoxelTransformData.EMPTY, layer, hidden));
    }

    public VoxelModelBuilder addLayerSetTransform(VoxelTransformData transform, List<Voxel> layer, boolean hidden){
        return addLayer(new VoxelLayer(transform, layer, hidden));
    }

    public VoxelModelBuilder addLayerSetTransform(VoxelLayer layer, VoxelTransformData transform){
        layers.add(layer.setTransform(transform));
        return this;
    }

    public VoxelModelBuilder addLayerConcatTransform(VoxelLayer layer, VoxelTransformData transform){
        // If the layer already has a transform, concat is called on that transform and the layer
        // itself is added; otherwise the layer returned by setTransform is added.
        if(layer.getTransform().isPresent()){
            layer.getTransform().get().concat(transform);
        }else {
            layer = layer.setTransform(transform);
        }
        layers.add(layer);
        return this;
    }

    public VoxelModelBuilder addLayer(VoxelLayer layer){
        layers.add(layer);
        return this;
    }

    public VoxelTransformData getCommonTransform() {
        return commonTransform;
    }

    public VoxelModel build(){
        return build(false);
    }

    /**
     * commonHidden affects only the common layer; the no-argument build passes false.
     */
    public VoxelModel build(boolean commonHidden){
        ImmutableList.Builder<VoxelLayer> builder = ImmutableList.builder();

        // With no loose voxels no common layer is made, so the first layer added becomes the first
        // layer of the model.
        if(!commonVoxels.isEmpty()) {
            VoxelLayer layer = new VoxelLayer(this.getCommonTransform(), commonVoxels, commonHidden);
            builder.add(layer);
        }

        builder.addAll(layers);

        return new VoxelModel(size, builder.build());
    }
}
