/*
 * Holds the collision options read from a particle definition and applies them when a particle
 * moves. CODEC reads the JSON keys enabled, pre_destroy_exp, destroy_on_contact, entity_collision
 * and block_collision; the two expressions may be absent. canBeCollided decides whether collision
 * applies at all. collide turns a requested speed and bounding box into the resulting movement.
 * getDestroyExpression yields what to run before a contact removes the particle.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp.data.motion.collision;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public record ParticleCollisionSettings(
        Optional<MolangExpression> physics,
        Optional<MolangExpression> preDestroyExp,
        boolean destroyOnContact,
        boolean entityCollision,
        boolean blockCollision) {

    /**
     * The physics expression is stored under the key "enabled", not "physics"; the three booleans
     * are required fields.
     */
    public static final Codec<ParticleCollisionSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("enabled").forGetter(ParticleCollisionSettings::physics),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("pre_destroy_exp").forGetter(ParticleCollisionSettings::preDestroyExp),
            Codec.BOOL.fieldOf("destroy_on_contact").forGetter(ParticleCollisionSettings::destroyOnContact),
            Codec.BOOL.fieldOf("entity_collision").forGetter(ParticleCollisionSettings::entityCollision),
            Codec.BOOL.fieldOf("block_collision").forGetter(ParticleCollisionSettings::blockCollision)
    ).apply(instance, ParticleCollisionSettings::new));

    /**
     * @return An optional molang expression that will be executed before particle destroy on contact
     */
    public Optional<MolangExpression> getDestroyExpression() {
        // pre_destroy_exp is ignored unless destroy_on_contact is set, so a definition with the
        // expression but destroy_on_contact false yields empty.
        if(!this.destroyOnContact()) return Optional.empty();

        return this.preDestroyExp();
    }

    /**
     * @return Whether the particle can be collided with something
     */
    public boolean canBeCollided(MolangRuntime runtime) {
        // A missing "enabled" expression counts as true. Even when the expression passes, having
        // both entity_collision and block_collision false still returns false.
        if(this.physics().map(exp -> exp.getAsBool(runtime, "collision condition compute", true)).orElse(true)) {

            return this.entityCollision() || this.blockCollision();
        }

        return false;
    }

    /**
     * @return The particle's movement after collision
     */
    public Vec3f collide(Level level, @Nullable Entity entityOwner, Vec3f speed, AABB aabb) {

        // Starts as an empty list so that, with entity collision off, the collision step below
        // receives no entity shapes and only the level is consulted.
        List<VoxelShape> entityCollisions = Collections.emptyList();
        if(this.entityCollision()) {
            entityCollisions = level.m_183134_(entityOwner, aabb);
        }

        // The speed is converted to a Minecraft vector for the call and the result is wrapped back
        // into a Vec3f.
        return new Vec3f(Entity.m_198894_(entityOwner, speed.minecraft(), aabb, level, entityCollisions));
    }
}
