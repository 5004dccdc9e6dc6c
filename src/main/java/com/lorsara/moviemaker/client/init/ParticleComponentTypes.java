/*
 * Maps ResourceLocation ids to ParticleComponentType objects, each pairing an id with the Codec of
 * one snowstorm particle component class. Every public constant registers itself during static
 * initialisation through vanilla, create and register, so the map is filled once the class is
 * loaded. getType resolves an id back to its typed entry, logging an error and returning null for
 * an unknown id.
 */
package com.lorsara.moviemaker.client.init;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.EmitterInit;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.ParticleInit;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.apperance.ParticleBillboard;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.apperance.ParticleLightning;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.apperance.ParticleTinting;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.ParticleExpressionLifetime;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.ParticleLoopLifetime;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.ParticleOnceLifetime;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.event.EmitterLifetimeEvents;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.event.ParticleLifetimeEvents;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.expire.ParticleExpireIfInBlocks;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.expire.ParticleExpireIfNotInBlocks;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.expire.ParticleKillPlane;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.expire.ParticleLifetimeExpression;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.ParticleCollisionMotion;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.ParticleDynamicMotion;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.ParticleLocalSpace;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.ParticleParametricMotion;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.ParticleInitialSpeed;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.ParticleInitialSpin;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape.AABBParticleShape;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape.BoxParticleShape;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape.DiscParticleShape;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape.PointParticleShape;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape.SphereParticleShape;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.rate.ParticleInstantRate;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.rate.ParticleManualRate;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.rate.ParticleSteadyRate;
import com.lorsara.moviemaker.core.MovieMaker;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ParticleComponentTypes {

    /**
     * Filled by the constants below in declaration order; registering an id that is already
     * present replaces the earlier entry.
     */
    private static final Map<ResourceLocation, ParticleComponentType<? extends ParticleComponent>> REGISTRY = new Object2ObjectOpenHashMap<>();

    //rate

    public static final ParticleComponentType<ParticleInstantRate> INSTANT_SPAWN_RATE = vanilla("emitter_rate_instant", ParticleInstantRate.CODEC);
    /**
     * Lookups use the id string passed to vanilla, not the field name; MANUAL_SPAWN_RATE is found
     * as minecraft:emitter_rate_manual.
     */
    public static final ParticleComponentType<ParticleManualRate> MANUAL_SPAWN_RATE = vanilla("emitter_rate_manual", ParticleManualRate.CODEC);
    public static final ParticleComponentType<ParticleSteadyRate> STEADY_SPAWN_RATE = vanilla("emitter_rate_steady", ParticleSteadyRate.CODEC);

    //emitter lifetime
    @SuppressWarnings("unused")
    public static final ParticleComponentType<ParticleOnceLifetime> ONCE_LIFETIME = vanilla("emitter_lifetime_once", ParticleOnceLifetime.CODEC);
    /**
     * Every constant must stay even when nothing reads it, because its initialiser is what puts
     * the id into REGISTRY; dropping ONCE_LIFETIME above would leave emitter_lifetime_once unknown
     * to getType.
     */
    public static final ParticleComponentType<ParticleLoopLifetime> LOOP_LIFETIME = vanilla("emitter_lifetime_looping", ParticleLoopLifetime.CODEC);
    public static final ParticleComponentType<ParticleExpressionLifetime> EXPRESSION_LIFETIME = vanilla("emitter_lifetime_expression", ParticleExpressionLifetime.CODEC);

    /**
     * Emitter and particle lifetime events have separate ids and codecs, so an id decodes only its
     * own class.
     */
    public static final ParticleComponentType<EmitterLifetimeEvents> LIFETIME_EMITTER_EVENTS = vanilla("emitter_lifetime_events", EmitterLifetimeEvents.CODEC);
    public static final ParticleComponentType<ParticleLifetimeEvents> LIFETIME_PARTICLE_EVENTS = vanilla("particle_lifetime_events", ParticleLifetimeEvents.CODEC);

    //position initialization
    public static final ParticleComponentType<PointParticleShape> POINT_SHAPE = vanilla("emitter_shape_point", PointParticleShape.CODEC);
    /**
     * The five shape ids share the emitter_shape_ prefix; the AABB entry is registered under
     * emitter_shape_entity_aabb.
     */
    public static final ParticleComponentType<SphereParticleShape> SPHERE_SHAPE = vanilla("emitter_shape_sphere", SphereParticleShape.CODEC);
    public static final ParticleComponentType<BoxParticleShape> BOX_SHAPE = vanilla("emitter_shape_box", BoxParticleShape.CODEC);
    public static final ParticleComponentType<DiscParticleShape> DISC_SHAPE = vanilla("emitter_shape_disc", DiscParticleShape.CODEC);
    public static final ParticleComponentType<AABBParticleShape> AABB_SHAPE = vanilla("emitter_shape_entity_aabb", AABBParticleShape.CODEC);

    //expiration
    public static final ParticleComponentType<ParticleLifetimeExpression> LIFETIME_EXPRESSION = vanilla("particle_lifetime_expression", ParticleLifetimeExpression.CODEC);
    /**
     * Each expiration id has its own codec, so the in-blocks and not-in-blocks variants are
     * decoded independently.
     */
    public static final ParticleComponentType<ParticleExpireIfInBlocks> EXPIRE_IF_IN_BLOCKS = vanilla("particle_expire_if_in_blocks", ParticleExpireIfInBlocks.CODEC);
    public static final ParticleComponentType<ParticleExpireIfNotInBlocks> EXPIRE_IF_NOT_IN_BLOCKS = vanilla("particle_expire_if_not_in_blocks", ParticleExpireIfNotInBlocks.CODEC);

    //initial velocity
    public static final ParticleComponentType<ParticleInitialSpeed> INITIAL_SPEED = vanilla("particle_initial_speed", ParticleInitialSpeed.CODEC);
    /**
     * Initial speed and spin are separate ids, each with its own codec.
     */
    public static final ParticleComponentType<ParticleInitialSpin> INITIAL_SPIN = vanilla("particle_initial_spin", ParticleInitialSpin.CODEC);

    //update velocity
    public static final ParticleComponentType<ParticleParametricMotion> PARAMETRIC_MOTION = vanilla("particle_motion_parametric", ParticleParametricMotion.CODEC);
    public static final ParticleComponentType<ParticleDynamicMotion> DYNAMIC_MOTION = vanilla("particle_motion_dynamic", ParticleDynamicMotion.CODEC);
    public static final ParticleComponentType<ParticleCollisionMotion> COLLISION_MOTION = vanilla("particle_motion_collision", ParticleCollisionMotion.CODEC);
    /**
     * Where an entry sits in this list has no effect on lookup, because REGISTRY is a hash map
     * keyed only by id.
     */
    public static final ParticleComponentType<ParticleKillPlane> KILL_PLANE = vanilla("particle_kill_plane", ParticleKillPlane.CODEC);

    //apperance
    public static final ParticleComponentType<ParticleLocalSpace> LOCAL_SPACE = vanilla("emitter_local_space", ParticleLocalSpace.CODEC);

    public static final ParticleComponentType<ParticleBillboard> APPEARANCE_BILLBOARD = vanilla("particle_appearance_billboard", ParticleBillboard.CODEC);
    /**
     * The field name, class name and id spell this entry differently, and only the id string
     * particle_appearance_lighting is used for lookup.
     */
    public static final ParticleComponentType<ParticleLightning> APPEARANCE_LIGHTING = vanilla("particle_appearance_lighting", ParticleLightning.CODEC);
    public static final ParticleComponentType<ParticleTinting> APPEARANCE_TINTING = vanilla("particle_appearance_tinting", ParticleTinting.CODEC);

    //init
    public static final ParticleComponentType<EmitterInit> EMITTER_INIT = vanilla("emitter_initialization", EmitterInit.CODEC);
    /**
     * The emitter and particle initialisation entries are separate ids and codecs.
     */
    public static final ParticleComponentType<ParticleInit> PARTICLE_INIT = vanilla("particle_initialization", ParticleInit.CODEC);

    /**
     * The single-argument ResourceLocation constructor puts a bare id into the default minecraft
     * namespace, so "particle_kill_plane" becomes minecraft:particle_kill_plane; an id with
     * characters that ResourceLocation rejects throws here during class loading.
     */
    public static <T extends ParticleComponent> ParticleComponentType<T> vanilla(String id, Codec<T> codec){
        return create(new ResourceLocation(id), codec);
    }

    /**
     * Takes a full ResourceLocation, so a caller can register an id outside the default namespace;
     * the work is done by register.
     */
    public static <T extends ParticleComponent> ParticleComponentType<T> create(ResourceLocation id, Codec<T> codec){
        return register(id, codec);
    }

    public static <T extends ParticleComponent> ParticleComponentType<T> register(ResourceLocation id, Codec<T> codec) {

        // Each call makes a new type object; re-registering an id replaces the map entry, while
        // any field holding the older object still points to it.
        ParticleComponentType<T> component = new ParticleComponentType<>(id, codec);

        REGISTRY.put(id, component);

        return component;
    }

    /**
     * T is chosen by the caller and never checked, so a valid id requested as the wrong component
     * class fails only later, with a ClassCastException where the result is used.
     */
    public static <T extends ParticleComponent> ParticleComponentType<T> getType(ResourceLocation id){

        var type = REGISTRY.get(id);
        if(type == null){
            // Callers must handle null, because an unknown id is logged and not thrown.
            MovieMaker.LOGGER.error("Particle component type: '{}' doesn't exists!", id);
            return null;
        }

        //noinspection unchecked
        return (ParticleComponentType<T>) type;
    }
}
