// Stand-in for Minecraft 1.20.1 (not the game): a baked model with no geometry.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemTransforms;

public class SimpleBakedModel implements BakedModel {
    private final boolean gui3d;
    private final ItemTransforms transforms;

    public SimpleBakedModel(boolean gui3d, ItemTransforms transforms) {
        this.gui3d = gui3d;
        this.transforms = transforms;
    }

    @Override public boolean m_7539_() { return gui3d; }
    @Override public ItemTransforms m_7442_() { return transforms; }
}
