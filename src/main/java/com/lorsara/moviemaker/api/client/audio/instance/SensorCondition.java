/*
 * Allows a sound only when level.m_6443_ finds at least one LivingEntity that passes the filter
 * within the sound's block box widened by distance through m_82400_. The filter starts as
 * Entity::m_6084_; byType, byTypes, byTag and setFilter each replace the previous filter instead
 * of combining with it.
 */
package com.lorsara.moviemaker.api.client.audio.instance;

import com.lorsara.lib.mtjava.math.vec.Vec3f;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class SensorCondition implements PlayCondition {

    private Predicate<Entity> filter = Entity::m_6084_;
    private double distance = 2.0D;

    @Override
    public Future<Boolean> canPlay(Level level, Vec3f position, SoundInstance sound) {

        // Passing Runnable::run as the executor makes supplyAsync run the check in the calling
        // thread, so the future is already complete when it is returned.
        return CompletableFuture.supplyAsync(() ->
        {
            // The int casts truncate toward zero, so x = -0.7 gives block 0, not -1.
            BlockPos pos = new BlockPos((int)position.x(), (int)position.y(), (int)position.z());

            return !level.m_6443_(LivingEntity.class, new AABB(pos).m_82400_(distance), filter).isEmpty();
        }, Runnable::run);
    }

    public void byType(EntityType<?> type) {
        byTypes(Collections.singletonList(type));
    }

    public void byTypes(List<EntityType<?>> types) {
        // The list is captured by reference, so later changes to it also change which entities
        // match.
        setFilter(e -> types.contains(e.m_6095_()));
    }

    public void byTag(TagKey<EntityType<?>> key) {
        setFilter(entity -> entity.m_6095_().m_204039_(key));
    }

    public void setFilter(Predicate<Entity> filter) {
        this.filter = filter;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
