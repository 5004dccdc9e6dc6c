package com.lorsara.moviemaker.api.utils.math;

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
    
    /**
     * A default JOML quaternion is the identity rotation (0, 0, 0, 1).
     */
    public static final Quaternionf ZERO = new Quaternionf();    
    public static final Vec3f UP = new Vec3f(0, 1, 0);
    public static final Vec3f SIDE = new Vec3f(1, 0, 0);
    public static final Vec3f FORWARD = new Vec3f(0, 0, 1);
        
    /**
     * 1 / 20 = 0.05, the length of one tick in seconds at 20 ticks per second.
     */
    public static final float SECOND_2_TICKS = 1 / 20f;
    public static final float PHI = 1.618033988749895f;
    
    /**
     * Generate random value from <b>[-1; 1)</b> range.
     * @param random {@link RandomSource}
     * @return float
     */
    public static float evenlyRandom(RandomSource random){
        // 2u - 1 maps u = 0 to -1, u = 0.5 to 0 and u = 0.75 to 0.5.
        return 2 * (random.m_188501_()) - 1;
    }
    
    /**
     * Safe array to vector4 converter (supports non-even length).<p>
     * If count < 4, rewrite missing elements by temp value.<br>
     * If count > 4, log an error and return vector filled with temp value.
     * @param array {@link List}
     * @param temp Value to rewrite vec4 elements
     * @return (Array) Vector4 or empty Vector4
     */
    public static Vec4f safeCreateFromArray(List<Float> array, float temp){
        // Fills missing trailing components with temp. For example, [1, 2] with temp 0 gives (1,
        // 2, 0, 0). An empty list or more than four elements gives (temp, temp, temp, temp).
        int size = array.size();
        
        Vec4f empty = new Vec4f(temp);

        Vec4f vec4f;
        
        switch (size){
            case 0 -> {
                vec4f = empty;
            }
            
            case 1 -> {
                vec4f = new Vec4f(
                    array.get(0),
                    temp, temp, temp       
                );
            }
            
            case 2 -> {
                vec4f = new Vec4f(
                    array.get(0),
                    array.get(1),
                    temp, temp            
                );   
            }
            
            case 3 -> {
                vec4f = new Vec4f(
                    array.get(0), 
                    array.get(1), 
                    array.get(2), 
                    temp
                );
            }
            
            case 4 -> {
                // With exactly four elements, the list is passed to the constructor whole.
                vec4f = new Vec4f(array);
            }

            default -> {

                MovieMaker.LOGGER.error("Invalid halfSize for vector! '{}'", size);
                vec4f = empty;
            }
        }
        

        return vec4f;
    }
    
    /**
     * Attempts to intersect plane with volume
     * @return Boolean
     */
    public static boolean intersect(Vec3f pos, AABB aabb, Vec3f plane){
        boolean insideBox = pos.x() >= aabb.f_82288_ && pos.x() <= aabb.f_82291_ && pos.y() >= aabb.f_82289_ && pos.y() <= aabb.f_82292_ && pos.z() >= aabb.f_82290_ && pos.z() <= aabb.f_82293_;
        boolean intersectsPlane = pos.x() == plane.x() && pos.y() == plane.y() && pos.z() == plane.z();
        return insideBox && intersectsPlane;
    }
    
    /**
     * Transform a vector by a quaternion: v' = q * v
     * 
     * @param vec source vector
     * @param dest destination vector
     * @return Vector: mul quaternion(x, y, z, w)
     */
    public static Vec3f mul(Quaternionf q, Vec3f vec, Vec3f dest) {
        
        // A zero input skips the product and calls destroy on dest instead.
        if (vec.x() == 0f && vec.y() == 0f && vec.z() == 0f){          
            dest.destroy();
        } else {
            // Expands q v q*, which is a pure rotation only for a unit-length q. Otherwise the
            // result is scaled by |q|². dest must not be vec, because later lines still read vec
            // after setX has written.
            dest.setX(q.w * q.w * vec.x() + 2 * q.y * q.w * vec.z() - 2 * q.z * q.w * vec.y() + q.x * q.x * vec.x() + 2 * q.y * q.x * vec.y() + 2 * q.z * q.x * vec.z() - q.z * q.z * vec.x() - q.y * q.y * vec.x());
            dest.setY(2 * q.x * q.y * vec.x() + q.y * q.y * vec.y() + 2 * q.z * q.y * vec.z() + 2 * q.w * q.z * vec.x() - q.z * q.z * vec.y() + q.w * q.w * vec.y() - 2 * q.x * q.w * vec.z() - q.x * q.x * vec.y());
            dest.setZ(2 * q.x * q.z * vec.x() + 2 * q.y * q.z * vec.y() + q.z * q.z * vec.z() - 2 * q.w * q.y * vec.x() - q.y * q.y * vec.z() + 2 * q.w * q.x * vec.y() - q.x * q.x * vec.z() + q.w * q.w * vec.z());
        }
        return dest;
    }
    
    /**
     * Draws again until the id is not a key. The id is not inserted, so callers must add it
     * themselves before the next call.
     */
    public static <V> UUID uniqueUUID(Map<UUID, V> map) {
        UUID uuid;
        do {
            uuid = Mth.m_14002_();
        } while (map.containsKey(uuid));
        return uuid;
    }
    
    public static UUID uniqueUUID(Collection<UUID> uuids) {
        UUID uuid;
        do {
            uuid = Mth.m_14002_();
        } while (uuids.contains(uuid));
        return uuid;
    }
}
