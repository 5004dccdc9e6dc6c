/*
 * Describes how a particle collides with the world. It holds Molang expressions for whether
 * collision is enabled, the collision radius, drag and restitution, along with an optional
 * expire-on-contact flag and a map of event names to integers. The codec reads all of these from
 * JSON, and box turns a particle's previous position and a radius into an axis-aligned box around
 * that point.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;

import java.util.Map;
import java.util.Optional;

import net.minecraft.world.phys.AABB;

public record ParticleCollisionMotion(
        Optional<MolangExpression> condition, //This is in fact a boolean defined with molang
        Optional<MolangExpression> radius,
        Optional<MolangExpression> collisionDrag,
        Optional<MolangExpression> restitution,
        Optional<Boolean> expireOnContact,
        Optional<Map<String, Integer>> events

        ) implements ParticleComponent {

    /**
     * Codec.unboundedMap accepts any number of string-to-integer entries under events. Every field
     * is optional, so an empty object decodes to a record whose six fields are all empty
     * Optionals.
     */
    public static final Codec<ParticleCollisionMotion> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("enabled")
                        .forGetter(ParticleCollisionMotion::condition),
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("collision_radius")
                        .forGetter(ParticleCollisionMotion::radius),
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("collision_drag")
                        .forGetter(ParticleCollisionMotion::collisionDrag),
                MoreCodecs.MOLANG_EXPRESSION
                        .optionalFieldOf("coefficient_of_restitution")
                        .forGetter(ParticleCollisionMotion::restitution),
                Codec.BOOL
                        .optionalFieldOf("expire_on_contact")
                        .forGetter(ParticleCollisionMotion::expireOnContact),
                Codec.unboundedMap(Codec.STRING, Codec.INT)
                        .optionalFieldOf("events")
                        .forGetter(ParticleCollisionMotion::events)
        ).apply(instance, ParticleCollisionMotion::new);});

    /**
     * Builds the box from getOldPos, the stored previous position, and not from the current one.
     * For example, an old position of (2, 5, 3) with radius 0.5 gives x from 1.5 to 2.5, y from 5
     * to 5.5 and z from 2.5 to 3.5.
     */
    public AABB box(SnowstormParticle particle, float radius) {

        float nx = particle.getOldPos().x() - radius;
        float px = particle.getOldPos().x() + radius;
        float nz = particle.getOldPos().z() - radius;
        float pz = particle.getOldPos().z() + radius;

        // Taking min and max keeps each horizontal bound ordered even when radius is negative,
        // since nx would then be larger than px.
        float minX = Math.min(nx, px);
        float maxX = Math.max(nx, px);

        // Vertically the box extends only upward from the old position by radius, so its bottom
        // sits at the particle's y instead of below it.
        float minY = particle.getOldPos().y();
        float maxY = particle.getOldPos().y() + radius;

        float minZ = Math.min(nz, pz);
        float maxZ = Math.max(nz, pz);

        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public ParticleComponentType<?> getType() {

        return ParticleComponentTypes.COLLISION_MOTION;
    }
}
