/*
 * Runs a Snowstorm particle effect as a world entity. Each tick it sets a distance-based detail
 * level and follows an optional attachment. A lifetime mode and a spawn mode, picked once from the
 * effect's components, then decide whether it keeps emitting and how many particles to request.
 * The effect, emit flag, particle count, age, max age and detail level are synced entity data;
 * lifetime, spawning and events run only on the server side. Expressions are evaluated in a Molang
 * runtime kept per UUID in a shared storage: finalizeSpawn fills it, while kill and load release
 * it.
 */
package com.lorsara.moviemaker.common.entity.particle;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mojang.datafixers.util.Pair;
import com.lorsara.lib.mtjava.concurrent.Concurrents;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.EmitterInit;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.event.EmitterLifetimeEvents;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.event.ParticleEvent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.event.ParticleEvents;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.SParticleMorph;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.core.init.MMEntityTypes;
import com.lorsara.moviemaker.core.init.MMItems;
import com.lorsara.moviemaker.core.init.nodefreg.MMEntityDataSerializers;
import com.lorsara.moviemaker.core.messages.MMSender;

import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class SnowstormEmitterEntity extends Entity {

    // Squared distance thresholds for the LOD levels
    private static final float NEAR_DIST = 2000F;
    /**
     * 5000 is about 70.7 blocks squared; 2000 is about 44.7 blocks.
     */
    private static final float MID_DIST = 5000F;
    /**
     * 12000 is about 109.5 blocks squared; anything beyond it is level 3.
     */
    private static final float FAR_DIST = 12000F;

    public static final int TICKS_PER_SECOND = 20;

    /**
     * Seconds per tick (0.05), used to step the event timeline window.
     */
    public static final float DELTA_TIME = 1 / 20F;

    /**
     * Fallback active time in seconds when a once or loop lifetime component gives none, or when
     * no lifetime component exists at all.
     */
    private static final MolangExpression DEFAULT_ACTIVE_TIME = MolangExpression.of(10f);
    /**
     * Fallback particle cap when a manual or steady spawn component gives no max.
     */
    private static final MolangExpression MAX_PARTICLES = MolangExpression.of(20f);

    /**
     * Synced keys; each is registered with its starting value in m_8097_ and read and written
     * through the getters below.
     */
    private static final EntityDataAccessor<SnowstormParticleEffect> PARTICLE_EFFECT = SynchedEntityData.m_135353_(SnowstormEmitterEntity.class, MMEntityDataSerializers.PARTICLE_EFFECT);
    private static final EntityDataAccessor<Boolean> CAN_EMIT = SynchedEntityData.m_135353_(SnowstormEmitterEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> PARTICLE_COUNT = SynchedEntityData.m_135353_(SnowstormEmitterEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.m_135353_(SnowstormEmitterEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> MAX_AGE = SynchedEntityData.m_135353_(SnowstormEmitterEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Detail level from 0 (nearest) to 3 (farthest or no player found), written by computeLOD.
     */
    private static final EntityDataAccessor<Byte> LOD_LEVEL = SynchedEntityData.m_135353_(SnowstormEmitterEntity.class, EntityDataSerializers.f_135027_);

    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(new ThreadFactoryBuilder()
        .setNameFormat("Snowstorm Async - %s")
        .setUncaughtExceptionHandler(Concurrents::uncaught)
        .build());

    /**
     * Their meaning depends on lifetimeType: ONCE uses only A (active time), LOOP uses A as active
     * time and B as sleep time, EXPRESSION uses A as activation and B as expiration.
     */
    private MolangExpression lifetimeA, lifetimeB;
    /**
     * INSTANT uses A as the particle count, MANUAL uses A as the cap, STEADY uses A as the rate
     * per second and B as the cap.
     */
    private MolangExpression spawnA, spawnB;

    /**
     * Null until the first emitTick picks a mode; once set, it is never chosen again for this
     * entity.
     */
    private LifetimeType lifetimeType;
    /**
     * Stays null if the effect has no spawn-rate component, in which case nothing is spawned and
     * the lookup repeats each tick.
     */
    private SpawnType spawnType;

    /**
     * Fractional particles carried between ticks by STEADY spawning.
     */
    private float spawnAcc = 0f;
    @Nullable
    private SnowstormEmitterAttachment attachment;

    @Nullable
    private ParticleEvents events;
    @Nullable
    private EmitterLifetimeEvents lifetimeEvents;

    /**
     * Fetched under the UUID the entity has at construction; m_7378_ swaps it for the runtime
     * under the loaded UUID.
     */
    private MolangRuntime runtime = SnowstormEmitterMolangStorage.getOrCreate(this.m_20148_());

    public SnowstormEmitterEntity(Level level, SnowstormParticleEffect effect) {
        this(MMEntityTypes.SNOWSTORM_EMITTER.get(), level);
        // The effect must be set before finalizeSpawn, which reads its curves, creation expression
        // and events.
        this.setData(effect);
        this.finalizeSpawn();
    }

    @SuppressWarnings("unchecked")
    public SnowstormEmitterEntity(EntityType<?> type, Level level) {
        super((EntityType<? extends SnowstormEmitterEntity>) type, level);
    }

    @Override
    public void m_8119_() {
        ProfilerFiller profiler = this.m_9236_().m_46473_();

        profiler.m_6180_("entityBaseTick");

        // Runs before the check below, which needs this tick's level.
        this.computeLOD();

        // Only at levels 0 and 1 are the current rotation values copied into these fields and the
        // following call made; farther emitters skip that work every tick.
        if (this.getLODLevel() <= 1) {
            this.f_19860_ = this.m_146909_();
            this.f_19859_ = this.m_146908_();
            this.m_146871_();
        }

        profiler.m_6182_("emitterTick");

        this.emitTick();

        profiler.m_7238_();
    }

    @Override
    protected void m_8097_() {
        // The NULL effect stands until setData; CAN_EMIT starts true so a fresh emitter can spawn
        // on its first tick.
        this.f_19804_.m_135372_(PARTICLE_EFFECT, SnowstormParticleEffect.NULL);
        this.f_19804_.m_135372_(CAN_EMIT, true);
        this.f_19804_.m_135372_(PARTICLE_COUNT, 0);
        this.f_19804_.m_135372_(AGE, 0);
        this.f_19804_.m_135372_(MAX_AGE, 0);
        this.f_19804_.m_135372_(LOD_LEVEL, (byte) 0);
    }

    // Loading replaces the UUID the runtime is kept under: the one under the random UUID goes, the saved UUID's is taken
    @Override
    public void m_20258_(CompoundTag nbt) {
        // Must come before super, which changes the UUID that m_20148_ returns.
        SnowstormEmitterMolangStorage.destroy(this.m_20148_());
        super.m_20258_(nbt);
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        // Taken before setData and finalizeSpawn so that the variables and curves are written into
        // the runtime under the loaded UUID.
        this.runtime = SnowstormEmitterMolangStorage.getOrCreate(this.m_20148_());
        // Only the effect's path is saved (see m_7380_), so the effect is loaded again from that
        // path here.
        this.setData(SnowstormParticleEffect.load(ResourceIO.parseId(nbt.m_128461_("DataFile")), Sender.EMPTY));
        this.finalizeSpawn();
        // Set after finalizeSpawn; a saved age above 0 keeps creation events and INSTANT spawning
        // from firing again.
        this.setAge(nbt.m_128451_("Age"));

        this.f_19804_.m_135381_(CAN_EMIT, nbt.m_128471_("CanEmit"));

        if (nbt.m_128441_("Attachment")) {
            this.setAttachment(SnowstormEmitterAttachment.load(nbt.m_128469_("Attachment"), this.m_9236_()));
        }
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        // The effect itself is not stored, only its path, which m_7378_ reads back.
        nbt.m_128359_("DataFile", this.getData().getPath().toString());
        nbt.m_128379_("CanEmit", this.canEmit());
        nbt.m_128405_("Age", this.getAge());

        if (this.attachment != null) {
            nbt.m_128365_("Attachment", this.attachment.save());
        }
    }

    @Override
    public void m_6074_() {
        super.m_6074_();
        // Clears emitting, age and count before the expiration events run.
        this.reset();

        if (this.lifetimeEvents != null) {
            this.lifetimeEvents.expiration().ifPresent(this::runEvents);
        }
        // Dropped last, because the expiration events above are run against this runtime.
        SnowstormEmitterMolangStorage.destroy(this.m_20148_());
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21205_();
        // With the particle wand, the server sends the open-screen message for this entity's id;
        // the result passed on depends on the side flag.
        if (stack.m_150930_(MMItems.PARTICLE_WAND.get())) {
            if (!this.m_9236_().m_5776_()) {
                MMSender.sendOpenEmitterScreen(
                        this.m_19879_(), true, (ServerLevel) this.m_9236_()
                );
            }
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        } else if (stack.m_150930_(MMItems.MORPH_MANIPULATOR.get())) {
            // With the morph manipulator, m_6047_ picks an entity morph of this emitter, otherwise
            // a particle morph; a failed acquire falls through to PASS.
            if (player.m_6047_()) {
                if (MorphUtils.acquire(EntityMorph.of(this), player)) {
                    player.m_213846_(Component.m_237115_("mm.morph.special.emitter.acquire"));
                    return InteractionResult.SUCCESS;
                }
            } else {
                if (MorphUtils.acquire(new SParticleMorph(this), player)) {
                    player.m_213846_(Component.m_237115_("mm.morph.special.particle.acquire"));
                    return InteractionResult.SUCCESS;
                }
            }
        }
        return InteractionResult.PASS;
    }

    // The client's copy sets up its own runtime (emitter variables, curves, creation expression) when it gets its effect
    @Override
    public void m_7350_(EntityDataAccessor<?> accessor) {
        // Server copies ignore the change; they already ran finalizeSpawn when the effect was set.
        if (PARTICLE_EFFECT.equals(accessor) && this.m_9236_().m_5776_()) {
            this.finalizeSpawn();
        }
    }

    @Override
    public boolean m_6087_() {
        // Returns true for as long as m_213877_ reports false.
        return !m_213877_();
    }

    public void finalizeSpawn() {
        // emitter variables and curves are read from this runtime when its expressions are evaluated
        this.runtime.edit().setVariable("emitter_age", env -> this.getAgeInSeconds()).setVariable("emitter_lifetime", env -> this.getMaxAge() / (float) TICKS_PER_SECOND);
        // Four random values drawn once per finalizeSpawn call, so they are drawn again on load or
        // when the client receives a new effect.
        for (int i = 1; i <= 4; i++) this.runtime.edit().setVariable("emitter_random_" + i, this.f_19796_.m_188501_());
        // Each curve becomes a variable named after it, computed when read.
        this.getData().getCurves().forEach((name, curve) -> this.runtime.edit().setVariable(name, curve::compute));
        this.getData().getIfPresent(ParticleComponentTypes.EMITTER_INIT)
                .flatMap(EmitterInit::creation)
                .ifPresent(this.runtime::safeResolve);

        // Compared by identity with the shared empty value; null makes runEvents and runEvent
        // return at once.
        this.events = this.getData().getEvents() == SnowstormParticleEffect.EMPTY_EVENTS ? null : this.getData().getEvents();
        this.lifetimeEvents = this.getData().getIfPresent(ParticleComponentTypes.LIFETIME_EMITTER_EVENTS).orElse(null);

        this.computeLOD();
    }

    private void computeLOD() {
        // With no player found, the level falls to 3. With one found, a player 50 blocks away
        // gives 2500, which is above 2000 and within 5000, so the level is 1.
        Player player = this.m_9236_().m_45930_(this, 80.0D);
        if (player == null) {
            this.setLODLevel((byte) 3);
        } else {
            double distanceSq = player.m_20238_(this.m_20182_());

            if (distanceSq <= NEAR_DIST) {
                this.setLODLevel((byte) 0);
            } else if (distanceSq <= MID_DIST) {
                this.setLODLevel((byte) 1);
            } else if (distanceSq <= FAR_DIST) {
                this.setLODLevel((byte) 2);
            } else {
                this.setLODLevel((byte) 3);
            }
        }
    }

    //region Emitter Logic
    private void emitTick() {

        if (this.attachment != null) {
            // The old position is recorded before the move, so the attachment keeps both the
            // previous and the new position.
            this.attachment.setOldGlobalPos(this.m_20182_());

            this.m_20219_(this.attachment.getPosition(this));

            // Rotation following and the kill check by the attachment run only at the nearest
            // level.
            if (this.getLODLevel() == 0) {
                this.attachment.getRot().ifPresent(vec -> {
                    this.m_146926_(vec.x());
                    this.m_146922_(vec.y());
                });

                if (this.attachment.shouldKill(this)) {
                    this.m_6074_();
                }
            }
        }

        // creation events fire on the first tick, once the emitter is placed (not again on a new loop, nor when loaded: age is saved)
        if (this.f_19803_ && this.getAge() == 0 && this.lifetimeEvents != null) this.lifetimeEvents.creation().ifPresent(this::runEvents);
        // The update expression runs every tick on both sides, before lifetime and spawning read
        // the runtime.
        this.getData().getIfPresent(ParticleComponentTypes.EMITTER_INIT).flatMap(EmitterInit::update).ifPresent(this.runtime::safeResolve);

        // Later components override earlier ones: if several are present, EXPRESSION wins over
        // LOOP, and LOOP wins over ONCE.
        if (this.lifetimeType == null) {
            this.getData().getIfPresent(ParticleComponentTypes.ONCE_LIFETIME).ifPresent(component -> {
                this.lifetimeA = component.active().orElse(DEFAULT_ACTIVE_TIME);
                this.lifetimeType = LifetimeType.ONCE;
            });
            this.getData().getIfPresent(ParticleComponentTypes.LOOP_LIFETIME).ifPresent(component -> {
                this.lifetimeA = component.active().orElse(DEFAULT_ACTIVE_TIME);
                this.lifetimeB = component.sleep().orElse(MolangExpression.ZERO);
                this.lifetimeType = LifetimeType.LOOP;
            });
            this.getData().getIfPresent(ParticleComponentTypes.EXPRESSION_LIFETIME).ifPresent(component -> {
                this.lifetimeA = component.activation().orElse(MolangExpression.of(false));
                this.lifetimeB = component.expiration().orElse(MolangExpression.of(false));
                this.lifetimeType = LifetimeType.EXPRESSION;
            });
            // With no lifetime component at all, the emitter behaves as ONCE with the 10-second
            // default.
            if (this.lifetimeType == null) {
                this.lifetimeA = DEFAULT_ACTIVE_TIME;
                this.lifetimeType = LifetimeType.ONCE;
            }
        }
        // Lifetime changes run on the server only; clients see their results through the synced
        // emit flag, age and max age.
        if (!this.m_9236_().m_5776_()) {
            this.lifetimeType.update(this);
        }

        // As with lifetime, later components win: STEADY over MANUAL over INSTANT.
        if (this.spawnType == null) {
            this.getData().getIfPresent(ParticleComponentTypes.INSTANT_SPAWN_RATE).ifPresent(component -> {
                this.spawnA = component.particles();
                this.spawnType = SpawnType.INSTANT;
            });
            this.getData().getIfPresent(ParticleComponentTypes.MANUAL_SPAWN_RATE).ifPresent(component -> {
                this.spawnA = component.max().orElse(MAX_PARTICLES);
                this.spawnType = SpawnType.MANUAL;
            });
            this.getData().getIfPresent(ParticleComponentTypes.STEADY_SPAWN_RATE).ifPresent(component -> {
                this.spawnA = component.rate().orElse(MolangExpression.ONE);
                this.spawnB = component.max().orElse(MAX_PARTICLES);
                this.spawnType = SpawnType.STEADY;
            });
        }
        if (this.spawnType != null && this.canEmit() && !this.m_9236_().m_5776_()) {
            this.spawnType.spawn(this);
        }

        if (this.lifetimeEvents != null) {
            this.lifetimeEvents.timeline().ifPresent(timeline -> {
                // The window starts at age times 0.05 and spans one tick; at age 40 it covers 2.0
                // to 2.05 seconds.
                ObjectList<String> events = timeline.getEventsInRange(this.getAge() * DELTA_TIME, DELTA_TIME);

                if (events != null) this.runEvents(events);
            });
        }

        // Cleared so that the creation events above fire on only one tick.
        this.f_19803_ = false;

        // Incremented last, so spawning and events see age 0 on the first tick and on the first
        // tick after a loop reset.
        this.setAge(this.getAge() + 1);
    }
    //endregion

    public SnowstormEmitterAttachment getAttachment() {
        // Throws when not attached; check isAttached first.
        return Objects.requireNonNull(this.attachment);
    }

    public void setAttachment(@Nullable SnowstormEmitterAttachment attachment) {
        this.attachment = attachment;
    }

    public boolean isAttached() {
        return this.attachment != null;
    }

    public AABB getAABB() {
        // Attached emitters take their bounds from the attachment rather than from the entity.
        return attachment == null ? this.m_20191_() : attachment.getBoundingBox(this);
    }

    public Vec3f getParticleOrigin(float pt) {
        if (this.isAttached()) {
            return this.getAttachment().getOrigin(this, pt);
        } else
            return new Vec3f(this.m_20182_());
    }

    //region Particle Amount
    public void createParticle() {
        // The count rises and a message carrying this entity's id goes to clients, only on the
        // server; on the client this does nothing.
        if (!this.m_9236_().m_5776_()) {
            this.incrementParticleCount();
            MMSender.sendCreateParticle(
                    this.m_19879_(), (ServerLevel) this.m_9236_()
            );
        }
    }

    public int getParticleCount() {
        return this.f_19804_.m_135370_(PARTICLE_COUNT);
    }

    public void incrementParticleCount() {
        this.setParticleCount(this.getParticleCount() + 1);
    }

    public void decrementParticleCount() {
        this.setParticleCount(this.getParticleCount() - 1);
    }

    public void setParticleCount(int count) {
        this.f_19804_.m_135381_(PARTICLE_COUNT, count);
    }
    //endregion

    //region Expire

    public void reset() {
        // Age 0 restarts both the LOOP timing and INSTANT spawning; the emit flag stays off until
        // reanimate.
        this.f_19804_.m_135381_(CAN_EMIT, false);
        this.setAge(0);
        this.setParticleCount(0);
    }

    public void reanimate() {
        this.f_19804_.m_135381_(CAN_EMIT, true);
    }
    //endregion

    //region Data
    public MolangRuntime getMolang() {
        return this.runtime;
    }

    public SnowstormParticleEffect getData() {
        return this.f_19804_.m_135370_(PARTICLE_EFFECT);
    }

    public void setData(SnowstormParticleEffect effect) {
        this.f_19804_.m_135381_(PARTICLE_EFFECT, effect);
    }

    public boolean canEmit() {
        return this.f_19804_.m_135370_(CAN_EMIT);
    }

    public float getAgeInSeconds() {
        return this.getAge() / (float) TICKS_PER_SECOND;
    }

    public int getAge() {
        return this.f_19804_.m_135370_(AGE);
    }

    public void setAge(int age) {
        this.f_19804_.m_135381_(AGE, age);
    }

    public int getMaxAge() {
        return this.f_19804_.m_135370_(MAX_AGE);
    }

    public void setMaxAge(int age) {
        this.f_19804_.m_135381_(MAX_AGE, age);
    }

    public byte getLODLevel() {
        return this.f_19804_.m_135370_(LOD_LEVEL);
    }

    public void setLODLevel(byte level) {
        this.f_19804_.m_135381_(LOD_LEVEL, level);
    }
    //endregion

    //region Events
    public void runEvents(List<String> events) {
        // Does nothing on the client, without events, or with an empty list; names not in the
        // event map are skipped. Each event runs at once on the calling thread, with this level
        // and block position.
        if (this.events == null || this.m_9236_().m_5776_() || events.isEmpty()) return;
        for (String eventName : events) {
            ParticleEvent event = this.events.eventMap().get(eventName);
            if (event != null) {
                event.run(this.runtime, Pair.of((ServerLevel) this.m_9236_(), this.m_20183_()), Runnable::run);
            }
        }
    }

    /**
     * Single-name form of runEvents, with the same client and no-events checks.
     */
    public void runEvent(String eventName) {
        if (this.events == null || this.m_9236_().m_5776_()) return;

        ParticleEvent event = this.events.eventMap().get(eventName);
        if (event != null) {
            event.run(this.runtime, Pair.of((ServerLevel) this.m_9236_(), this.m_20183_()), Runnable::run);
        }
    }
    //endregion

    public enum LifetimeType {
        //Single active period
        ONCE((emitter) -> {
            // Active time in seconds, with 10 passed as the fallback. With 2.5 seconds the emitter
            // is killed on the tick when its age reaches 50.
            float active = emitter.lifetimeA.get(emitter.runtime, "active lifetime compute", 10f);

            if (emitter.getAgeInSeconds() >= active) {
                emitter.m_6074_();
            }

            // Written every tick, so a changing expression keeps emitter_lifetime up to date.
            emitter.setMaxAge((int) (active * TICKS_PER_SECOND));
        }),
        //Life on loop
        LOOP((emitter) -> {
            // With max 2 and sleep 1, the emitter spawns from age 0 to 39, stops at 40, and at age
            // 60 resets to 0 with emitting turned on again.
            float max = emitter.lifetimeA.get(emitter.runtime, "active loop lifetime compute", 1f);
            float sleep = emitter.lifetimeB.get(emitter.runtime, "sleep loop lifetime compute", 0f);

            // active from age 0 to max, asleep until max + sleep, then a new loop
            if (emitter.getAgeInSeconds() >= max + sleep) {
                emitter.reset();
                // reset turns emitting off; it is turned straight back on so the new loop spawns
                // at once.
                emitter.reanimate();
            } else if (emitter.getAgeInSeconds() >= max) {
                emitter.f_19804_.m_135381_(CAN_EMIT, false);
            }

            emitter.setMaxAge((int) (max * TICKS_PER_SECOND));
        }),
        //Activation on expression
        EXPRESSION((emitter) -> {

            // Both checks run every tick, expiration second; if both are true on the same tick,
            // the emitter ends up reset and not emitting.
            if (emitter.lifetimeA.getAsBool(emitter.runtime, "activate expression lifetime compute", false)) {
                emitter.reanimate();
            }

            if (emitter.lifetimeB.getAsBool(emitter.runtime, "expiration expression lifetime compute", false)) {
                emitter.reset();
            }
        });

        private final Consumer<SnowstormEmitterEntity> lifetime;

        LifetimeType(Consumer<SnowstormEmitterEntity> lifetime) {
            this.lifetime = lifetime;
        }

        public void update(SnowstormEmitterEntity emitter) {
            this.lifetime.accept(emitter);
        }
    }

    public enum SpawnType {
        //Spawns all particles on the first tick
        INSTANT((emitter) -> {
            // Age is 0 on the first tick and again after each LOOP reset, so a looping emitter
            // bursts on every loop. The count expression is evaluated again on each pass of the
            // loop.
            if (emitter.getAge() == 0) {
                for (int i = 0; i < emitter.spawnA.get(emitter.runtime, "instant amount compute", 10); i++) {
                    emitter.createParticle();
                }
            }
        }),
        //Manual spawn
        MANUAL((emitter) -> {
            // Tops the count up to the cap every tick; new particles appear only after the count
            // drops through decrement or reset.
            while (emitter.getParticleCount() < emitter.spawnA.get(emitter.runtime, "manual max compute",20)) {
                emitter.createParticle();
            }
        }),
        //Steady spawn
        STEADY((emitter) -> {
            // A rate of 10 per second gives 0.5 per tick: one particle every second tick. A rate
            // of 30 gives 1.5, so ticks alternate between one and two particles.
            float ratePerTick = emitter.spawnA.get(emitter.runtime, "steady rate compute", 10f) / TICKS_PER_SECOND;
            emitter.spawnAcc += ratePerTick;
            int toSpawn = (int) emitter.spawnAcc;
            emitter.spawnAcc -= toSpawn;
            // Whole particles cut off by the cap are not carried over, since the accumulator was
            // already reduced above.
            for (int i = 0; i < toSpawn && emitter.getParticleCount() < emitter.spawnB.get(emitter.runtime, "steady max compute", 20); i++) {
                emitter.createParticle();
            }
        });

        private final Consumer<SnowstormEmitterEntity> spawner;

        SpawnType(Consumer<SnowstormEmitterEntity> spawner) {
            this.spawner = spawner;
        }

        public void spawn(SnowstormEmitterEntity emitter) {
            this.spawner.accept(emitter);
        }
    }
}
