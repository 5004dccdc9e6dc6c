/*
 * Holds the shared machinery for entities that own and drive a list of particle objects. Each tick
 * runs the subclass hook additionalTick and then ticks every particle in list order. Side work
 * goes to a cached thread pool owned by the emitter. Every thread gets its own MolangRuntime
 * through a ThreadLocal. On removal, emission stops, each particle is removed and the pool is shut
 * down, in that order.
 */
package com.lorsara.moviemaker.common.entity.particle;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lorsara.lib.mtjava.concurrent.Concurrents;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.core.MovieMaker;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public abstract class AbstractParticleEmitter<P extends ParticleEntity> extends Entity {

    protected static final RandomSource EMITTER_RANDOM = RandomSource.m_216343_();

    /**
     * The cached pool creates threads on demand. This lets several submitted tasks run at the same
     * time, with uncaught exceptions routed to Concurrents::uncaught.
     */
    protected final ExecutorService async = Executors.newCachedThreadPool(new ThreadFactoryBuilder().setUncaughtExceptionHandler(Concurrents::uncaught).setNameFormat("Emitter-Async-%s").build());

    protected final transient ObjectList<P> particles = new ObjectArrayList<>();
    protected boolean canEmit = true;
    protected int maxTicks;

    /**
     * Each thread lazily creates its own runtime on first use. Variables written from the tick
     * thread are only seen by code reading on that same thread, and pool tasks get separate
     * runtimes.
     */
    private final ThreadLocal<MolangRuntime> runtime = ThreadLocal.withInitial(() -> MolangRuntime.runtime().create());

    protected AbstractParticleEmitter(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * additionalTick runs before the superclass method is called, so subclass work lands ahead of
     * the base entity update. A "Tick" line is logged on every call.
     */
    @Override
    public void m_8119_() {
        MovieMaker.LOGGER.info("Tick");

        ProfilerFiller profiler = this.m_9236_().m_46473_();

        profiler.m_6180_("emitterAdditionalTick");
        this.additionalTick();
        profiler.m_6182_("emitterTrackTick");
        profiler.m_7238_();

        super.m_8119_();
    }

    @Override
    public void m_6075_() {

        ProfilerFiller profiler = this.m_9236_().m_46473_();

        profiler.m_6180_("emitterBaseTick");
        this.f_19860_ = this.m_146909_();
        this.f_19859_ = this.m_146908_();

        if (this.m_9236_().m_5776_()) {
            this.m_20095_();
        }

        this.m_146871_();
        this.f_19803_ = false;
        profiler.m_6182_("particleBaseTick");

        // The list is iterated directly, not through a copy, so particle ticks must not add to or
        // remove from it.
        for (P particle : particles) {
            particle.tick();
        }

        profiler.m_7238_();
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        this.canEmit = false;
        this.runtime.remove();

        // Particles remove themselves from the list, so iterate over a copy
        for (P particle : this.getParticles()) {
            particle.remove();
        }
        this.particles.clear();

        // Shutdown comes after the particle loop. Removal tasks the particles submit in their
        // remove calls are therefore queued before the pool stops accepting work.
        Concurrents.shutdownService(async);

        super.m_142687_(reason);
    }

    protected abstract void additionalTick();

    /**
     * reset only clears the emit flag and the tick counter; existing particles stay in the list.
     * reanimate re-enables emission without touching the counter.
     */
    public void reset() {
        this.canEmit = false;
        this.f_19797_ = 0;
    }

    public void reanimate() {

        this.canEmit = true;
    }

    public void addEntity(P holder) {
        this.particles.add(holder);
    }

    public void removeEntity(P holder) {
        this.particles.remove(holder);
    }

    public void setMaxTicks(int maxTicks) {
        this.maxTicks = maxTicks;
    }

    /**
     * This is a snapshot, so changes to the live list after the call do not show up in it.
     */
    public ImmutableList<P> getParticles() {
        return ImmutableList.copyOf(this.particles);
    }

    public MolangRuntime getMolangRuntime() {
        return this.runtime.get();
    }

    public boolean canEmit() {
        return canEmit;
    }

    public int getTickCount() {
        return f_19797_;
    }

    public int getMaxTicks() {
        return maxTicks;
    }

    /**
     * Counts are scaled by 0.05, so 40 gives 2.0.
     */
    public float getTickCountInSeconds() {
        return f_19797_ * 0.05f;
    }
}
