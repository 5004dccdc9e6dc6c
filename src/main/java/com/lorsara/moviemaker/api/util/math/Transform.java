/*
 * A mutable translation, rotation and scale triple, with rotation held as Euler angles in degrees.
 * It builds a quaternion on demand and serializes to network buffers and NBT in the fixed order
 * translation, rotation, scale. concat rewrites it into a parent's space, toVec maps points, and
 * apply pushes it onto a PoseStack.
 */
package com.lorsara.moviemaker.api.util.math;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.base.FloatVec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Transform {
    /**
     * The final vectors are changed only in place, and the getters return these same objects, so
     * changing a returned vector changes this transform.
     */
    private final Vec3f translation = new Vec3f();
    private final Vec3f rotation    = new Vec3f();
    /**
     * Starts at 1 on every axis, so the no-argument and two-argument constructors give unit scale.
     */
    private final Vec3f scale       = new Vec3f(1.0F);

    public Transform() {}

    public Transform(Vec3f translation, Vec3f rotation, Vec3f scale) {
        this(translation, rotation);
        this.scale.set(scale);
    }

    public Transform(Vec3f translation, Vec3f rot) {
        this.translation.set(translation);
        this.rotation.set(rot);
    }

    public static ImmutableTransform immutable(Vec3f translation, Vec3f rot, Vec3f scale) {
        return new ImmutableTransform(translation, rot, scale);
    }

    /**
     * Reads the three vectors in the order write emits them; changing either order without the
     * other would swap fields.
     */
    public static Transform read(FriendlyByteBuf buf) {
        return new Transform(
                FloatVec.read(Vec3f::new, buf),
                FloatVec.read(Vec3f::new, buf),
                FloatVec.read(Vec3f::new, buf));
    }

    public static void write(FriendlyByteBuf buf, Transform transform) {
        transform.getTranslation().write(buf);
        transform.getRotation().write(buf);
        transform.getScale().write(buf);
    }

    /**
     * The key names must match those written by save.
     */
    public static Transform load(CompoundTag nbt) {
        return new Transform(
                FloatVec.load(Vec3f::new, nbt.m_128437_("Translation", 5)),
                FloatVec.load(Vec3f::new, nbt.m_128437_("Rotation", 5)),
                FloatVec.load(Vec3f::new, nbt.m_128437_("Scale", 5)));
    }

    public static CompoundTag save(Transform transform) {
        CompoundTag nbt = new CompoundTag();

        nbt.m_128365_("Translation", transform.getTranslation().save());
        nbt.m_128365_("Rotation", transform.getRotation().save());
        nbt.m_128365_("Scale", transform.getScale().save());

        return nbt;
    }

    public Transform setTranslation(Vec3f translation) {
        this.translation.set(translation);
        return this;
    }

    public Transform setRotation(Vec3f rot) {
        rotation.set(rot);
        return this;
    }

    public Transform setScale(float scale) {
        this.scale.set(scale, scale, scale);
        return this;
    }

    public Transform setScale(Vec3f scale) {
        this.scale.set(scale);
        return this;
    }

    public Transform set(Transform transform) {
        translation.set(transform.getTranslation());
        rotation.set(transform.getRotation());
        scale.set(transform.getScale());
        return this;
    }

    public Vec3f getTranslation() {
        return translation;
    }

    public Vec3f getRotation() {
        return rotation;
    }

    /**
     * Multiplies degrees by π/180 and applies X, then Y, then Z through JOML rotateXYZ, so (0, 90,
     * 0) is a quarter turn about Y. A new quaternion is built on every call.
     */
    public Quaternionf getRotationQ() {
        return new Quaternionf().rotateXYZ(rotation.x() * 0.017453292F, rotation.y() * 0.017453292F, rotation.z() * 0.017453292F);
    }

    public Vec3f getScale() {
        return scale;
    }

    /**
     * Mutates this into the parent's space. The child's quaternion is read before rotation is
     * overwritten, composed as parent·child and converted back to degrees with 180/π. The
     * translation is then scaled by the parent's scale, rotated and offset: with translation (1,
     * 0, 0), parent scale 2, no parent rotation and parent translation (0, 5, 0), the result is
     * (2, 5, 0).
     */
    public Transform concat(Transform parent) {
        scale.mul(parent.scale);
        Vector3f angles = parent.getRotationQ().mul(getRotationQ()).getEulerAnglesXYZ(new Vector3f()).mul(57.29578F);
        rotation.set(angles.x, angles.y, angles.z);
        translation.mul(parent.scale);
        MMMath.mul(parent.getRotationQ(), translation, translation).add(parent.translation);
        return this;
    }

    public Vec3f toVec(Vec3f in) {
        return toVec(in, new Vec3f());
    }

    /**
     * Scales, then rotates, then translates: in (1, 1, 1) with scale 2 and zero rotation and
     * translation gives (2, 2, 2). result is overwritten and returned.
     */
    public Vec3f toVec(Vec3f in, Vec3f result) {
        return (MMMath.mul(getRotationQ(), result.set(in).mul(scale), result)).add(translation);
    }

    /**
     * Each part is pushed only when it differs from identity: scale not all 1, translation not all
     * 0, and the quaternion not equal to MMMath.ZERO. The order scale, translate, rotate matters
     * because each later stack operation composes onto the earlier ones.
     */
    public void apply(PoseStack stack) {
        if (!scale.allEqual(1)) {
            stack.m_85841_(scale.x(), scale.y(), scale.z());
        }

        if (!translation.allEqual(0)) {
            stack.m_252880_(translation.x(), translation.y(), translation.z());
        }

        if (!getRotationQ().equals(MMMath.ZERO)) {
            stack.m_252781_(getRotationQ());
        }
    }

    /**
     * Scale returns to ONE, while translation and rotation go through Vec3f.destroy.
     */
    public void destroy() {
        translation.destroy();
        rotation.destroy();
        scale.set(Vec3f.ONE);
    }

    /**
     * Because the classes are compared with getClass, a Transform and an ImmutableTransform
     * holding the same values are never equal. Vector values are compared exactly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        Transform other = (Transform) obj;

        return translation.equals(other.translation) &&
                scale.equals(other.scale) &&
                rotation.equals(other.rotation);
    }

    /**
     * Recomputed from the live vectors on each call, so a mutable Transform used as a hash key
     * must not change while it is stored.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 89 * hash + rotation.hashCode();
        hash = 89 * hash + translation.hashCode();
        hash = 89 * hash + scale.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "Transform[" + translation + "]-[" + rotation + "]-[" + scale + "]";
    }
}
