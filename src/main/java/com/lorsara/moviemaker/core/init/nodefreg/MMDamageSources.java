/*
 * Builds this mod's damage sources. water resolves the mod's "water" damage type through the
 * registry access of the entity's level. It wraps the result in a DamageSourceWithRandomMessage,
 * passing 3 as the second argument.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.lorsara.lib.api.util.damagesources.DamageSourceWithRandomMessage;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

public class MMDamageSources {

    private static final ResourceKey<DamageType> WATER = ResourceKey.m_135785_(Registries.f_268580_, MovieMaker.id("water"));

    public static DamageSource water(LivingEntity entity) {
        // The key is built once, but the holder is looked up on every call through the entity's
        // current level.
        return new DamageSourceWithRandomMessage(entity.m_9236_().m_9598_().m_6632_(Registries.f_268580_).get().m_246971_(WATER), 3);
    }
}
