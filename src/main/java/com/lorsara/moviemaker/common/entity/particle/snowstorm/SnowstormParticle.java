/*
 * Implements one particle that an emitter ticks. It has no entity of its own and keeps its
 * position, previous position, speed, acceleration, roll, drag and colour as mutable vectors.
 * Molang variables are written into the owning emitter's runtime. Lifetime events are routed
 * through the emitter's runtimes on its async pool. The effect is invoked on the particle side at
 * construction and on each tick.
 */
package com.lorsara.moviemaker.common.entity.particle.snowstorm;

import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.util.SimpleARGB;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleInvokeArgument;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleSide;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.lifetime.event.ParticleLifetimeEvents;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.ParticleEntity;

import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.util.RandomSource;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class SnowstormParticle implements ParticleEntity {

    private static final RandomSource PARTICLE_RANDOM = RandomSource.m_216343_();

    private final SimpleARGB color = new SimpleARGB(1.0f);
    private final Vec3f pos = new Vec3f();
    private final Vec3f oPos = new Vec3f();
    private final Vec3f acceleration = new Vec3f();

    private final Vec3f speed = new Vec3f();
    private final Vec2f roll = new Vec2f();
    private final Vec2f drag = new Vec2f();
    @Nullable private final ParticleLifetimeEvents events;

    private int age = 0;
    private boolean alive = true;

    private int maxAge;

    private final SnowstormEmitterEntity emitter;

    /**
     * The four random variables are written before the INIT call, so the effect sees fresh values
     * for this particle.
     */
    public SnowstormParticle(SnowstormEmitterEntity emitter) {
        this.emitter = emitter;
        this.updateVariables(false);

        this.setPos(new Vec3f(emitter.m_20182_()));
        // setPos copied the zero vector into oPos, so this line resets the old position to the
        // spawn point; both start equal.
        this.oPos.set(getPos());
        // Events are read once, from the effect the emitter has at construction time.
        this.events = emitter.getSource().getIfPresent(ParticleComponentTypes.LIFETIME_PARTICLE_EVENTS).orElse(null);

        if(Objects.nonNull(events) && events.creation().isPresent()) {
            emitter.runEventAsync(events.creation().get());
        }
        // The INIT call comes last, after position and events are in place, so it can override the
        // spawn position through setPos.
        this.getOwner().getSource().sidedGet(this.getOwner(), this, null, null, 0f, 0, ParticleSide.PARTICLE, ParticleInvokeArgument.INIT);
    }

    @Override
    public void tick() {

        this.getOwner().getSource().sidedGet(this.getOwner(), this, null, null, 0f, 0, ParticleSide.PARTICLE, ParticleInvokeArgument.TICK);
        this.updateVariables(true);
        if(Objects.nonNull(events) && events.timeline().isPresent())
            this.emitter.runEventAsync(events.timeline().get().getEventsInRange(age, 0.05f));

        ++age;
    }

    /**
     * Unlinking from the emitter through removeEntity is why the emitter's removal loop iterates
     * over a copy.
     */
    @Override
    public void remove() {
        if(Objects.nonNull(events) && events.expiration().isPresent()) {
            this.emitter.runEventAsync(events.expiration().get());
        }

        emitter.removeEntity(this);
        this.alive = false;
    }

    public boolean isAlive() {
        return alive;
    }

    /**
     * particle_age is scaled by 0.05, while particle_lifetime receives maxAge unscaled. For
     * example, with age 20 and maxAge 60, the values are 1.0 and 60.
     */
    public void updateVariables(boolean time) {
        this.getMolangRuntime().edit().setVariable("particle_random_1", PARTICLE_RANDOM.m_188501_());
        this.getMolangRuntime().edit().setVariable("particle_random_2", PARTICLE_RANDOM.m_188501_());
        this.getMolangRuntime().edit().setVariable("particle_random_3", PARTICLE_RANDOM.m_188501_());
        this.getMolangRuntime().edit().setVariable("particle_random_4", PARTICLE_RANDOM.m_188501_());
        if(time) {
            this.getMolangRuntime().edit().setVariable("particle_lifetime", this.maxAge);
            this.getMolangRuntime().edit().setVariable("particle_age", this.getAgeInSeconds());
        }
    }

    /**
     * Each call shifts the current position into oPos before overwriting it, so oPos always holds
     * the previous setPos value.
     */
    public void setPos(Vec3f vec) {
        this.oPos.set(this.pos);
        this.pos.set(vec);
    }

    public void setSpeed(Vec3f vec) {
        this.speed.set(vec);
    }

    public void setAcceleration(Vec3f vec) {
        this.acceleration.set(vec);
    }

    public void setRoll(float roll, float rollA) {
        this.roll.set(roll, rollA);
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public float getAgeInSeconds() {
        return age * 0.05f;
    }

    public int getAge() {
        return age;
    }

    public float getMaxAge() {
        return maxAge;
    }

    public void setColor(int r, int g, int b, int a) {
        color.set(r, g, b, a);
    }

    public SimpleARGB getColor() {
        return color;
    }

    /**
     * The getters return the particle's own mutable vectors, so changing a returned vector changes
     * the particle directly.
     */
    public Vec3f getPos() {
        return pos;
    }

    public Vec3f getSpeed() {
        return speed;
    }

    public Vec3f getAcceleration() {
        return acceleration;
    }

    public Vec2f getRoll() {
        return roll;
    }

    public Vec3f getOldPos() {
        return oPos;
    }

    /**
     * This reads the first component of the roll vector set by setRoll.
     */
    public float getXRot() {
        return this.roll.x();
    }

    @Override
    public SnowstormEmitterEntity getOwner() {
        return emitter;
    }

    public Vec2f getDrag() {
        return drag;
    }
}
