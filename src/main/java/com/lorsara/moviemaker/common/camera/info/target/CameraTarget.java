/*
 * Each camera target supplies a point as a Vec3f through its single method; Block and Creature
 * compute it from what they wrap, and CODEC stores any target as nothing but that point.
 */
package com.lorsara.moviemaker.common.camera.info.target;

import com.mojang.serialization.Codec;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface CameraTarget {

    /**
     * Encoding calls position(), and decoding wraps the stored vector in a lambda, so a Block or
     * Creature comes back as a plain fixed-point target, not as its original record.
     */
    Codec<CameraTarget> CODEC =
            MoreCodecs.VEC_3F.xmap(vec -> (CameraTarget) () -> vec, CameraTarget::position);

    Vec3f position();
    
    record Block(BlockPos blockPos) implements CameraTarget {

        @Override
        public Vec3f position() {
            float x = this.blockPos.m_123341_() + 0.5F;
            float y = blockPos.m_123342_() + 0.5F;
            float z = blockPos.m_123343_() + 0.5F;

            return new Vec3f(x, y, z);
        }
    }

    record Creature(Entity entity) implements CameraTarget {
        @Override
        public Vec3f position() {
            return new Vec3f((float) this.entity().m_20182_().m_7096_(),
                    (float) this.entity().m_20182_().m_7098_(),
                    (float) this.entity().m_20182_().m_7094_());
        }
    }

}
