/*
 * Groups the settings for one particle definition: a maximum age, optional spawn data, a spawn
 * rate, motion, an optional bounding box, optional collision settings and render data. No codec is
 * declared here, so the record has to be built in code from parts that are decoded or created
 * elsewhere.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp;

import com.lorsara.moviemaker.api.client.particle.building.voidp.data.motion.ParticleMotion;
import com.lorsara.moviemaker.api.client.particle.building.voidp.data.motion.SpawnParticleData;
import com.lorsara.moviemaker.api.client.particle.building.voidp.data.motion.collision.ParticleAABB;
import com.lorsara.moviemaker.api.client.particle.building.voidp.data.motion.collision.ParticleCollisionSettings;
import com.lorsara.moviemaker.api.client.particle.building.voidp.data.rate.VoidParticleSpawnRate;
import com.lorsara.moviemaker.api.client.particle.building.voidp.data.rendering.VoidParticleRenderData;

import java.util.Optional;

/**
 * maxAge is a plain float with no range check. Spawn data, bounding box and collision settings can
 * each be absent on their own.
 */
public record VoidParticleFile(float maxAge,
                               Optional<SpawnParticleData> spawnData,
                               VoidParticleSpawnRate rate,
                               ParticleMotion motion,
                               Optional<ParticleAABB> aabb,
                               Optional<ParticleCollisionSettings> settings,
                               VoidParticleRenderData render)
{
}
