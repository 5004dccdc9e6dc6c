/*
 * Entity that replays a particle effect taken from an emitter in a loop. It holds the render data,
 * a tick age, a maximum age and a render flag in synced data. Each tick it refreshes age and
 * lifetime variables in its own Molang runtime, counts the age up past the maximum, then hides
 * itself for a short pause before restarting at age zero. Only the render data and the maximum age
 * are saved. getMolang hands out the runtime itself.
 */
package com.lorsara.moviemaker.api.morph.entity;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.morph.type.data.ParticleRenderInfo;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.init.MMEntityTypes;
import com.lorsara.moviemaker.core.init.nodefreg.MMEntityDataSerializers;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MorphedSParticle extends Entity {

    private static final EntityDataAccessor<ParticleRenderInfo> RENDER_INFO = SynchedEntityData.m_135353_(MorphedSParticle.class, MMEntityDataSerializers.PARTICLE_RENDER_INFO);
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.m_135353_(MorphedSParticle.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> MAX_AGE = SynchedEntityData.m_135353_(MorphedSParticle.class, EntityDataSerializers.f_135028_);
    /**
     * Cleared while the age is past the maximum and set again when the cycle restarts; it starts
     * false.
     */
    private static final EntityDataAccessor<Boolean> SHOULD_RENDER = SynchedEntityData.m_135353_(MorphedSParticle.class, EntityDataSerializers.f_135035_);

    /**
     * Number of ticks to stay hidden once the age passes the maximum; it is neither synced nor
     * saved, and this class only counts it down.
     */
    private int timeout = 5;

    /**
     * Molang runtime owned by this instance, whose variables this class rewrites on every tick.
     */
    private final MolangRuntime runtime = MolangRuntime.runtime().create();

    public MorphedSParticle(EntityType<?> et, Level level) {
        super(et, level);
        // MAX_AGE can be read here because the Entity super constructor has already registered the
        // synced defaults, so both lifetimes start at 40.
        updateVars();
        // The four emitter randoms come from the level's random source and the four particle
        // randoms from the entity's own; all eight are drawn once here and never refreshed.
        runtime.edit().setVariable("emitter_random_1", m_9236_().m_213780_().m_188501_());
        runtime.edit().setVariable("emitter_random_2", m_9236_().m_213780_().m_188501_());
        runtime.edit().setVariable("emitter_random_3", m_9236_().m_213780_().m_188501_());
        runtime.edit().setVariable("emitter_random_4", m_9236_().m_213780_().m_188501_());

        runtime.edit().setVariable("particle_random_1", f_19796_.m_188501_());
        runtime.edit().setVariable("particle_random_2", f_19796_.m_188501_());
        runtime.edit().setVariable("particle_random_3", f_19796_.m_188501_());
        runtime.edit().setVariable("particle_random_4", f_19796_.m_188501_());
    }

    /**
     * Creates a particle in the emitter's level and copies the emitter's render data and maximum
     * age into it; if the entity type yields null, null is returned without any setup.
     */
    public static MorphedSParticle fromEmitter(SnowstormEmitterEntity emitter){
        MorphedSParticle particle = MMEntityTypes.MORPHED_PARTICLE.get().m_20615_(emitter.m_9236_());
        if (particle != null) {
            particle.setRenderInfo(ParticleRenderInfo.fromEffect(emitter.getData()));
            particle.setMaxAge(emitter.getMaxAge());
        }
        return particle;
    }

    @Override
    public void m_8119_() {

        this.updateVars();

        // Trace with max age 40 and a fresh timeout: age climbs by one per tick to 41. Over the
        // next five ticks the particle is hidden while timeout drops to 0. The tick after that
        // shows it and resets age to 0. Because timeout then stays at 0, later cycles hide and
        // show again within the same tick in which age passes 40.
        if(this.getAge() > this.getMaxAge()){
            this.setShouldRender(false);
            if(this.timeout > 0)
                this.timeout--;
            else{
                this.setShouldRender(true);
                this.setAge(0);
            }
        } else{
            this.setAge(this.getAge() + 1);
        }

    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(RENDER_INFO, ParticleRenderInfo.EMPTY);
        this.f_19804_.m_135372_(AGE, 0);
        this.f_19804_.m_135372_(MAX_AGE, 40);
        this.f_19804_.m_135372_(SHOULD_RENDER, false);
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        // Age is not saved, so a loaded particle starts its cycle at zero; a missing MaxAge key
        // reads as 0.
        this.setRenderInfo(ParticleRenderInfo.load(nbt.m_128469_("RenderInfo")));
        this.setMaxAge(nbt.m_128451_("MaxAge"));
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        nbt.m_128365_("RenderInfo", this.getRenderInfo().save());
        nbt.m_128405_("MaxAge", this.getMaxAge());
    }

    private void updateVars(){
        // The ages are f_19797_ divided by 20, so 30 gives 1.5, and they do not follow the synced
        // AGE that the loop resets; the lifetimes pass the maximum age without scaling, for
        // example 40.
        this.runtime.edit().setVariable("emitter_age", (float) this.f_19797_ / 20f);
        this.runtime.edit().setVariable("emitter_lifetime", this.getMaxAge());

        this.runtime.edit().setVariable("particle_age", (float) this.f_19797_ / 20f);
        this.runtime.edit().setVariable("particle_lifetime", this.getMaxAge());
    }

    /**
     * Returns the live runtime, so values read from it follow the latest updateVars call.
     */
    public MolangRuntime getMolang() {
        return this.runtime;
    }

    public ParticleRenderInfo getRenderInfo() {
        return this.f_19804_.m_135370_(RENDER_INFO);
    }

    public void setRenderInfo(ParticleRenderInfo info) {
        this.f_19804_.m_135381_(RENDER_INFO, info);
    }

    public int getAge() {
        return this.f_19804_.m_135370_(AGE);
    }

    public void setAge(int age){
        this.f_19804_.m_135381_(AGE, age);
    }

    public int getMaxAge() {
        return this.f_19804_.m_135370_(MAX_AGE);
    }

    public void setMaxAge(int maxAge){
        this.f_19804_.m_135381_(MAX_AGE, maxAge);
    }

    public boolean shouldRender(){
        return this.f_19804_.m_135370_(SHOULD_RENDER);
    }

    public void setShouldRender(boolean shouldRender){
        this.f_19804_.m_135381_(SHOULD_RENDER, shouldRender);
    }
}
