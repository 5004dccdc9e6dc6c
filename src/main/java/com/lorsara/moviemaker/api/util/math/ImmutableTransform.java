/*
 * A Transform whose set, setTranslation, setRotation, setScale(float) and concat all return this
 * without changing anything, and whose destroy does nothing. Its hash is computed once at
 * construction, and its rotation quaternion is built lazily, normalized, cached and handed out as
 * copies.
 */
package com.lorsara.moviemaker.api.util.math;

import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.base.FloatVec;

import org.joml.Quaternionf;

public final class ImmutableTransform extends Transform {

    public static final ImmutableTransform ZERO = new ImmutableTransform();

    private final int hashCode;

    /**
     * volatile so that the double-checked initialization in getRotationQ publishes a fully built
     * quaternion to other threads.
     */
    private volatile Quaternionf cachedQuaternion;

    private ImmutableTransform() {
        this(Vec3f.ZERO, Vec3f.ZERO, Vec3f.ONE);
    }

    public ImmutableTransform(Vec3f translation, Vec3f rot, Vec3f scale) {
        super(new Vec3f((FloatVec) translation), new Vec3f((FloatVec) rot), new Vec3f((FloatVec) scale));

        // Follows the same 7/89 recipe and field order as Transform.hashCode, but is computed once
        // from the constructor arguments instead of on each call.
        int hash = 7;
        hash = 89 * hash + rot.hashCode();
        hash = 89 * hash + translation.hashCode();
        hash = 89 * hash + scale.hashCode();
        hashCode = hash;
    }

    @Override
    public Transform set(Transform transform) {
        return this;
    }

    @Override
    public Transform setTranslation(Vec3f translation) {
        return this;
    }

    @Override
    public Transform setRotation(Vec3f rot) {
        return this;
    }

    @Override
    public Transform setScale(float scale) {
        return this;
    }

    @Override
    public Transform concat(Transform parent) {
        return this;
    }


    @Override
    public Quaternionf getRotationQ() {
        if (cachedQuaternion == null) {
            synchronized (this) {
                if (cachedQuaternion == null) {
                    Quaternionf q = super.getRotationQ();

                    q.normalize();
                    cachedQuaternion = q;
                }
            }
        }

        // A copy is returned because callers mutate what they get; Transform.concat calls mul on
        // the quaternion returned by its parent's getRotationQ, which would otherwise change the
        // cached value.
        return new Quaternionf(cachedQuaternion);
    }

    @Override
    public void destroy() {
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
}
