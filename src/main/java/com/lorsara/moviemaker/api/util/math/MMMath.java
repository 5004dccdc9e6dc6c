/*
 * Math helpers used by the transform and buffer code. They provide fixed axes and a default
 * quaternion, a random value spread around zero, padding of a float list into a Vec4f, a
 * point-in-box test, rotating a Vec3f by a quaternion into a destination, and picking a UUID not
 * yet present in a map or collection.
 */
package com.lorsara.moviemaker.api.util.math;

import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

import org.joml.Quaternionf;

public class MMMath {

    public static final Quaternionf ZERO = new Quaternionf();

    public static final Vec3f UP = new Vec3f(0.0F, 1.0F, 0.0F);
    public static final Vec3f SIDE = new Vec3f(1.0F, 0.0F, 0.0F);
    public static final Vec3f FORWARD = new Vec3f(0.0F, 0.0F, 1.0F);

    /**
     * Equals 0.05, one twentieth.
     */
    public static final float SECOND_2_TICKS = (1 / 20F);
    public static final float PHI = 1.618033988749895F;

    /**
     * Maps the float f from m_188501_ to 2f − 1: 0 gives −1, 0.5 gives 0 and 0.75 gives 0.5.
     */
    public static float evenlyRandom(RandomSource random) {
        return (random.m_188501_() * 2.0F) - 1.0F;
    }

    /**
     * Missing components are filled with temp, so [3, 4] with temp 0 gives (3, 4, 0, 0). A list
     * longer than four is logged and yields an all-temp vector, not a truncated one.
     */
    public static Vec4f safeCreateFromArray(List<Float> array, float temp) {

        final int size = array.size();

        Vec4f empty = new Vec4f(temp);
        return switch(size) {
            case 0 -> empty;
            case 1 -> new Vec4f(array.get(0), temp, temp, temp);
            case 2 -> new Vec4f(array.get(0), array.get(1), temp, temp);
            case 3 -> new Vec4f(array.get(0), array.get(1), array.get(2), temp);
            case 4 -> new Vec4f(array);
            default -> {
                MovieMaker.LOGGER.error("Invalid halfSize for vector! '{}'", size);
                yield empty;
            }
        };
    }

    /**
     * True only when each coordinate of pos lies between the paired box fields, bounds included,
     * and pos also equals plane exactly in all three components.
     */
    public static boolean intersect(Vec3f pos, AABB aabb, Vec3f plane) {
        boolean insideBox = pos.x() >= aabb.f_82288_ && pos.x() <= aabb.f_82291_ &&
                pos.y() >= aabb.f_82289_ && pos.y() <= aabb.f_82292_ &&
                pos.z() >= aabb.f_82290_ && pos.z() <= aabb.f_82293_;

        boolean intersectsPlane = pos.x() == plane.x() && pos.y() == plane.y() && pos.z() == plane.z();

        return insideBox && intersectsPlane;
    }

    /**
     * Closed-form rotation of v by q, which assumes q has unit length, since a longer q also
     * scales the result by its squared length. For q = (0, 0.7071, 0, 0.7071), a quarter turn
     * about Y, v = (1, 0, 0) gives x = 0.5 − 0.5 = 0, y = 0 and z = −2·0.7071·0.7071 = −1. A zero
     * v skips the formula and calls dest.destroy() instead.
     */
    public static Vec3f mul(Quaternionf q, Vec3f v, Vec3f dest) {
        if (v.x() == 0 && v.y() == 0 && v.z() == 0) {
            dest.destroy();
        } else {
            dest.setX(
                    q.w * q.w * v.x() + 2.0F * q.y * q.w * v.z() - 2.0F * q.z * q.w * v.y()
                    + q.x * q.x * v.x() + 2.0F * q.y * q.x * v.y() + 2.0F * q.z * q.x * v.z()
                    - q.z * q.z * v.x() - q.y * q.y * v.x());
            dest.setY(
                    2.0F * q.x * q.y * v.x() + q.y * q.y * v.y() + 2.0F * q.z * q.y * v.z() + 2.0F * q.w * q.z * v.x()
                    - q.z * q.z * v.y() + q.w * q.w * v.y() - 2.0F * q.x * q.w * v.z()
                    - q.x * q.x * v.y());
            dest.setZ(2.0F * q.x * q.z * v.x() + 2.0F * q.y * q.z * v.y() + q.z * q.z * v.z() - 2.0F * q.w * q.y * v.x()
                    - q.y * q.y * v.z() + 2.0F * q.w * q.x * v.y() - q.x * q.x * v.z() + q.w * q.w * v.z());
        }

        return dest;
    }

    /**
     * Draws from Mth.m_14002_ again until the id is not a key of c. The map is not modified, so
     * the caller must insert the id to reserve it.
     */
    public static <V> UUID uniqueUUID(Map<UUID, V> c) {
        UUID uuid;
        do {
            uuid = Mth.m_14002_();
        } while (c.containsKey(uuid));
        return uuid;
    }

    /**
     * Same retry loop against a plain collection; contains on a list scans every element on each
     * attempt.
     */
    public static UUID uniqueUUID(Collection<UUID> c) {
        UUID uuid;
        do {
            uuid = Mth.m_14002_();
        } while (c.contains(uuid));
        return uuid;
    }
}
