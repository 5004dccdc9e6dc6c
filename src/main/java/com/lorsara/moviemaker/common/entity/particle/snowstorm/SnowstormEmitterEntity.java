/*
 * Implements an emitter whose behaviour comes from a ParticleEffect kept in synced entity data.
 * The effect is saved and loaded by its path under "EffectFile". On creation and each tick, the
 * effect is invoked on the emitter side. Random, age and lifetime variables are pushed into the
 * Molang runtime, and curves are re-registered as variables every ten ticks. Lifetime events are
 * submitted to the async pool at creation, along the timeline and on removal. Event lookups only
 * run when m_5776_ is false.
 */
package com.lorsara.moviemaker.common.entity.particle.snowstorm;

import com.mojang.datafixers.util.Pair;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.ParticleEffect;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleCurve;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleInvokeArgument;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleSide;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.lifetime.event.EmitterLifetimeEvents;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.event.ParticleEvent;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.util.resource.ResourceIO;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.AbstractParticleEmitter;
import com.lorsara.moviemaker.core.init.MMEntityTypes;
import com.lorsara.moviemaker.core.init.nodefreg.MMEntityDataSerializers;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class SnowstormEmitterEntity extends AbstractParticleEmitter<SnowstormParticle> {

    /**
     * LIT and EFFECT start as false and ParticleEffect.NULL in m_8097_; setEffect and setLit
     * overwrite them.
     */
    private static final EntityDataAccessor<Boolean> LIT = SynchedEntityData.m_135353_(SnowstormEmitterEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<ParticleEffect> EFFECT = SynchedEntityData.m_135353_(SnowstormEmitterEntity.class, MMEntityDataSerializers.PARTICLE_EFFECT);

    @Nullable private Entity owner;
    /**
     * This is only filled by the effect constructor. An emitter built through the (type, level)
     * constructor, including one restored with m_7378_, keeps it null and fires no lifetime
     * events.
     */
    @Nullable private final EmitterLifetimeEvents events;

    /**
     * The effect must be set before getSource is used. The INIT call and the event lookup both
     * read it back from synced data.
     */
    public SnowstormEmitterEntity(Level level, ParticleEffect effect) {
        super(MMEntityTypes.SNOWSTORM_EMITTER.get(), level);
        this.setEffect(effect);
        this.updateVariables(false);
        this.computeCurves();

        this.getSource().sidedGet(this, null, null, null, 0f, 0, ParticleSide.EMITTER, ParticleInvokeArgument.INIT);

        this.events = effect.getIfPresent(ParticleComponentTypes.LIFETIME_EMITTER_EVENTS).orElse(null);

        if(Objects.nonNull(events) && events.creation().isPresent()) {
            this.runEventAsync(events.creation().get());
        }
    }

    /**
     * This path sets no effect, computes no curves and makes no INIT call; only the defaults from
     * m_8097_ apply.
     */
    public SnowstormEmitterEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.events = null;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(EFFECT, ParticleEffect.NULL);
        this.f_19804_.m_135372_(LIT, false);
    }

    @Override
    public void additionalTick() {

        this.getSource().sidedGet(this, null, null, null, 0f, 0, ParticleSide.EMITTER, ParticleInvokeArgument.TICK);
        if(Objects.nonNull(events) && events.timeline().isPresent())
            this.runEventAsync(events.timeline().get().getEventsInRange(this.getTickCount(), 0.05f));
        // Curves are re-registered when the tick counter is 0, 10, 20 and so on. An effect swapped
        // in between is picked up within ten ticks.
        if(this.f_19797_ % 10 == 0) {
            this.computeCurves();
        }
        // For example, with a tick count of 30 and maxTicks 100, emitter_age becomes 1.5 and
        // emitter_lifetime 5.0. The four random variables are also replaced.
        this.updateVariables(true);
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        // The stored string is parsed back into an id and reloaded, so the emitter restores the
        // effect file itself, not any runtime state.
        this.setEffect(ParticleEffect.load(ResourceIO.parseId(nbt.m_128461_("EffectFile")), Sender.EMPTY));
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        nbt.m_128359_("EffectFile", this.getSource().getPath().toString());
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // The expiration event is submitted before super shuts the async pool down; reversing the
        // order would have the submit land after shutdown.
        if(Objects.nonNull(events) && events.expiration().isPresent()) {
            this.runEventAsync(events.expiration().get());
        }
        super.m_142687_(reason);
    }

    public void createParticle() {
        this.addEntity(new SnowstormParticle(this));
    }

    /**
     * Unknown ids are silently ignored. The lambda calls getMolangRuntime and m_20183_ when it
     * runs on a pool thread, not at submit time. The task therefore gets that thread's runtime and
     * whatever m_20183_ returns at that moment.
     */
    public void runEventAsync(String id) {
        if(!this.m_9236_().m_5776_()) {
            ParticleEvent event = this.getSource().getEvents().get(id);
            if(event != null) {
                this.async.submit(() -> event.run(this.getMolangRuntime(), Pair.of((ServerLevel) this.m_9236_(), m_20183_())));
            }
        }
    }

    /**
     * Each id becomes its own task, so on the cached pool several events from one timeline slice
     * may run at the same time, in no fixed order.
     */
    public void runEventAsync(List<String> ids) {
        if(!this.m_9236_().m_5776_() && !ids.isEmpty()) {
            for (String id : ids) {
                ParticleEvent event = this.getSource().getEvents().get(id);
                if(event != null) {
                this.async.submit(() -> event.run(this.getMolangRuntime(), Pair.of((ServerLevel) this.m_9236_(), m_20183_())));
                }
            }
        }
    }

    public void computeCurves() {
        for(Map.Entry<String, ParticleCurve> entry : this.getSource().getCurves().entrySet()) {
            String key = entry.getKey();
            ParticleCurve curve = entry.getValue();

            // The cast turns curve::compute into a MolangExpression bound to the curve. The
            // variable is evaluated on each read rather than holding a fixed number.
            this.getMolangRuntime().edit().setVariable(key, (MolangExpression) curve::compute);
        }
    }

    /**
     * particle_random_1 to particle_random_4 share names with the particle's variables in the same
     * runtime, so whichever of the emitter or a particle writes last determines the values seen.
     * With time false, as in the constructor, age and lifetime are not written.
     */
    public void updateVariables(boolean time) {

        this.getMolangRuntime().edit().setVariable("particle_random_1", EMITTER_RANDOM.m_188501_());
        this.getMolangRuntime().edit().setVariable("particle_random_2", EMITTER_RANDOM.m_188501_());
        this.getMolangRuntime().edit().setVariable("particle_random_3", EMITTER_RANDOM.m_188501_());
        this.getMolangRuntime().edit().setVariable("particle_random_4", EMITTER_RANDOM.m_188501_());

        if(time) {
            this.getMolangRuntime().edit().setVariable("emitter_age", this.getTickCountInSeconds());
            this.getMolangRuntime().edit().setVariable("emitter_lifetime", this.getMaxTicks() * 0.05f);
        }
    }

    /**
     * The owner field is only read here; when it is null, the emitter stands in as its own owner.
     */
    public Entity getOwner() {
        return owner != null ? owner : this;
    }

    public ParticleEffect getSource() {
        return this.f_19804_.m_135370_(EFFECT);
    }

    public boolean isLit() {
        return this.f_19804_.m_135370_(LIT);
    }

    public void setEffect(ParticleEffect effect) {
        this.f_19804_.m_135381_(EFFECT, effect);
    }

    public void setLit(boolean value) {
        this.f_19804_.m_135381_(LIT, value);
    }
}
