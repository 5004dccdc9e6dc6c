/*
 * Holds one model part's Transform plus a visibility flag. NBT stores them under "Current" and
 * "Visible", and the network buffer writes the transform before the boolean. The transform field
 * is final, so reset changes that same object instead of replacing it.
 */
package com.lorsara.moviemaker.common.user;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.utils.math.ImmutableTransform;
import com.lorsara.moviemaker.api.utils.math.Transform;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class ModelPartCustomization {
    public ModelPartCustomization(Vec3f translation, Vec3f rotation, Vec3f scale, boolean visible) {
        this(new Transform(translation, rotation, scale), visible);
    }

    public ModelPartCustomization(Transform transform, boolean visible) {
        this.transform = transform;
        this.visible = visible;
    }

    public final Transform transform;

    private boolean visible;

    public static ModelPartCustomization createEmpty() {
        // The empty default has zero translation and rotation, a Vec3f(1.0f) scale, and is
        // visible.
        return new ModelPartCustomization(new Vec3f(), new Vec3f(), new Vec3f(1.0f), true);
    }

    public static ModelPartCustomization load(CompoundTag nbt) {
        // A tag with no "Visible" entry loads through m_128471_ like any other key.
        return new ModelPartCustomization(Transform.load(nbt.m_128469_("Current")), nbt.m_128471_("Visible"));
    }

    public CompoundTag save() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Current", Transform.save(transform));
        nbt.m_128379_("Visible", isVisible());
        return nbt;
    }

    public static ModelPartCustomization read(FriendlyByteBuf buf) {
        // The read order must match write: the transform first, then the visibility boolean.
        return new ModelPartCustomization(Transform.read(buf), buf.readBoolean());
    }

    public static void write(FriendlyByteBuf buf, ModelPartCustomization customization) {
        Transform.write(buf, customization.transform);
        buf.writeBoolean(customization.isVisible());
    }

    public void apply(PoseStack stack) {
        transform.apply(stack);
    }

    public void reset() {
        // Copies ImmutableTransform.ZERO into the existing transform, so anything sharing that
        // Transform sees the reset too.
        this.transform.set(ImmutableTransform.ZERO);
        this.visible = true;
    }

    public Vec3f translation() {
        return this.transform.getTranslation();
    }

    public Vec3f rotation() {
        return this.transform.getRotation();
    }

    public Vec3f scale() {
        return this.transform.getScale();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares the three transform vectors and the visibility flag, not the Transform
        // objects themselves.
        if (obj == this) return true;

        if (obj instanceof ModelPartCustomization customization){
            return translation().equals(customization.translation()) &&
                       rotation().equals(customization.rotation()) &&
                       scale().equals(customization.scale()) &&
                       visible == customization.visible;
        }

        return false;
    }
}
