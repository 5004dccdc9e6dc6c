// Stand-in for Minecraft 1.20.1 (not the game): one display transform of an item model.
package net.minecraft.client.renderer.block.model;

import org.joml.Vector3f;

public class ItemTransform {
    public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1F, 1F, 1F));
    public final Vector3f rotation;
    public final Vector3f translation;
    /** scale */
    public final Vector3f f_111757_;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = rotation;
        this.translation = translation;
        this.f_111757_ = scale;
    }
}
