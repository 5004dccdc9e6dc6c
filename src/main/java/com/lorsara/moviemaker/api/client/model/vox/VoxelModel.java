/*
 * Holds a voxel model as ordered layers of voxels plus an index-to-RGBA palette, and writes it
 * into a VertexConsumer. render walks the layers in list order and skips hidden ones. renderLayer
 * passes the layer's optional transform to the shared PoseStack and then emits each voxel.
 * renderVoxel takes its color from the palette, so addColorToPalette must run before rendering or
 * voxels get Vec4i.ZERO.
 */
package com.lorsara.moviemaker.api.client.model.vox;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsara.lib.mtjava.math.vec.Vec3i;
import com.lorsara.lib.mtjava.math.vec.Vec4i;
import com.lorsara.moviemaker.api.client.model.vox.data.Voxel;
import com.lorsara.moviemaker.api.client.model.vox.data.VoxelLayer;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;

import org.jetbrains.annotations.ApiStatus;

public class VoxelModel {
    private final List<VoxelLayer> layers = Lists.newArrayList();
    /**
     * Keyed by palette index; adding a color under an index that is already present replaces the
     * earlier color.
     */
    private final Int2ObjectMap<Vec4i> palette = new Int2ObjectOpenHashMap<>();
    private Vec3i size = new Vec3i();

    @ApiStatus.Internal
    public VoxelModel(){

    }

    public VoxelModel(Vec3i size) {
        this.size = size;
    }

    public VoxelModel(Vec3i size, List<VoxelLayer> layers) {
        this.size = size;
        // The entries are copied into this model's own list, so later adds to the caller's list
        // are not rendered.
        this.layers.addAll(layers);
    }

    public void render(PoseStack matrices, VertexConsumer vertexConsumer, int light, int overlay) {
        matrices.m_85836_();

        layers.forEach(layer -> {
            if(!layer.hidden()) {
                renderLayer(layer, matrices, vertexConsumer, light, overlay);
            }
        });
       
        matrices.m_85849_();
    }

    public void renderLayer(VoxelLayer layer, PoseStack matrices, VertexConsumer vertexConsumer, int light, int overlay) {
        matrices.m_85836_();

        // The layer's translation, rotation and scale are passed to matrices in that order; a
        // layer without a transform leaves matrices as it found them.
        layer.getTransform().ifPresent(data -> {
            matrices.m_252880_(data.translation().x(), data.translation().y(), data.translation().z());
            matrices.m_252781_(data.rotation());
            matrices.m_85841_(data.scale().x(), data.scale().y(), data.scale().z());
        }); 
        
        layer.voxels().forEach(voxel -> renderVoxel(voxel, matrices, vertexConsumer, light, overlay));

        matrices.m_85849_();
    }

    public void renderVoxel(Voxel voxel, PoseStack matrices, VertexConsumer vertexConsumer, int light, int overlay) {
        Vec4i color = getColor(voxel.index());
        // Each voxel yields a single vertex at its position cast to float, carrying the palette
        // color, the given light and overlay, and constant 0, 1, 0 values.
        vertexConsumer.m_252986_(matrices.m_85850_().m_252922_(), (float) voxel.pos().x(), (float) voxel.pos().y(), (float) voxel.pos().z())
                .m_6122_(color.x(), color.y(), color.z(), color.w())
                .m_85969_(light)
                .m_86008_(overlay)
                .m_5601_(0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    public void addColorToPalette(int index, int r, int g, int b, int a){
        palette.put(index, new Vec4i(r, g, b, a));
    }

    public Vec4i getColor(int index){
        // An index with no palette entry falls back to Vec4i.ZERO instead of returning null.
        return palette.getOrDefault(index, Vec4i.ZERO);
    }

    public void setSize(Vec3i size){
        // Calls set on the current size object rather than assigning a new one to the field.
        this.size.set(size);
    }

    public Vec3i getSize(){
        return size;
    }
}
