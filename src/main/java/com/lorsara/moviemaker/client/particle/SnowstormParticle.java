// A client particle of a Snowstorm emitter: the effect's components place, move, age and expire it,
// with its own Molang variables over its emitter's; its position is kept relative to the emitter's origin.
package com.lorsara.moviemaker.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.ParticleInit;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.event.ParticleLifetimeEvents;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.expire.ParticleLifetimeExpression;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.ParticleCollisionMotion;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape.AABBParticleShape;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape.ParticleShapeComponent;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.client.renderer.SnowstormParticleRenderer;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class SnowstormParticle extends Particle {

    private static final RandomSource RANDOM = RandomSource.m_216327_();
    /**
     * The seconds one tick stands for; ages and every per-tick motion step are scaled by it.
     */
    private static final float DT = SnowstormEmitterEntity.DELTA_TIME;
    // Without a max_lifetime a particle lives one second
    private static final MolangExpression DEFAULT_LIFETIME = MolangExpression.ONE;
    /**
     * The order of this list matters: the constructor uses only the first shape the effect has.
     */
    private static final List<ParticleComponentType<? extends ParticleShapeComponent>> SHAPES = List.of(ParticleComponentTypes.POINT_SHAPE,
            ParticleComponentTypes.SPHERE_SHAPE, ParticleComponentTypes.BOX_SHAPE, ParticleComponentTypes.DISC_SHAPE, ParticleComponentTypes.AABB_SHAPE);

    private final SnowstormEmitterEntity emitter;
    private final SnowstormParticleEffect effect;
    private final MolangRuntime runtime;
    private final SnowstormParticleRenderer renderer = new SnowstormParticleRenderer(this);
    /**
     * Kept relative to the emitter's particle origin; the tick adds the origin to get the world
     * position.
     */
    private final Vec3f pos = new Vec3f();
    /**
     * The values from the start of the current tick, used by the renderer and by the kill plane
     * test.
     */
    private final Vec3f oldPos = new Vec3f();
    private final Vec3f speed = new Vec3f();
    private final Optional<ParticleInit> init;
    @Nullable
    private final ParticleLifetimeEvents events;
    private float roll, oldRoll, rollSpeed;
    private int age;
    private final int maxAge;

    protected SnowstormParticle(ClientLevel level, SnowstormEmitterEntity emitter) {
        super(level, emitter.m_20185_(), emitter.m_20186_(), emitter.m_20189_());
        this.emitter = emitter;
        this.effect = emitter.getData();
        // The runtime is built with the emitter's runtime as its parent, so expressions can read
        // the emitter's variables next to the particle's own.
        this.runtime = MolangRuntime.runtime().setParent(emitter.getMolang()).create();
        this.init = this.effect.getIfPresent(ParticleComponentTypes.PARTICLE_INIT);
        this.events = this.effect.getIfPresent(ParticleComponentTypes.LIFETIME_PARTICLE_EVENTS).orElse(null);

        // The four random variables are set before the lifetime and shapes are computed, so those
        // expressions can use them.
        for (int i = 1; i <= 4; i++) {
            this.runtime.edit().setVariable("particle_random_" + i, RANDOM.m_188501_());
        }
        Optional<ParticleLifetimeExpression> lifetime = this.effect.getIfPresent(ParticleComponentTypes.LIFETIME_EXPRESSION);
        // The lifetime in seconds is turned into ticks and truncated. A result of 0 ticks is
        // raised to 1, so the particle always gets at least one tick.
        this.maxAge = Math.max(1, (int) (lifetime.flatMap(ParticleLifetimeExpression::max).orElse(DEFAULT_LIFETIME)
                .get(this.runtime, "particle max lifetime compute", 1F) * SnowstormEmitterEntity.TICKS_PER_SECOND));
        // Age, lifetime and curve variables are set here so the shape and initial motion
        // expressions below can read them.
        this.updateVariables();

        Vec3f direction = new Vec3f();
        for (ParticleComponentType<? extends ParticleShapeComponent> type : SHAPES) {
            Optional<? extends ParticleShapeComponent> shape = this.effect.getIfPresent(type);
            if (shape.isPresent()) {
                ParticleShapeComponent.Data data = shape.get().getData(this);
                this.pos.set(data.offset());
                direction.set(data.direction());
                // This shape's offset has the emitter origin taken off, so it ends up relative
                // like every other shape.
                if (shape.get() instanceof AABBParticleShape) {
                    this.pos.sub(emitter.getParticleOrigin(1F));
                }
                break;
            }
        }
        // The start speed is the shape's direction scaled by the initial speed. Without that
        // component the speed stays zero.
        this.effect.getIfPresent(ParticleComponentTypes.INITIAL_SPEED)
                .ifPresent(s -> this.speed.set(direction).scale(s.speed().get(this.runtime, "particle initial speed compute", 0F)));
        this.effect.getIfPresent(ParticleComponentTypes.INITIAL_SPIN).ifPresent(spin -> {
            this.roll = this.radians(spin.rotation(), "particle initial rotation compute");
            this.rollSpeed = this.radians(spin.rate(), "particle rotation rate compute");
        });
        // Old and current values start out equal, so the first interpolated frame does not jump
        // from the world origin.
        this.oldPos.set(this.pos);
        this.oldRoll = this.roll;
        this.renderer.setup();

        // Paired with the decrement in the remove method, which runs only while the particle is
        // still alive.
        emitter.incrementParticleCount();
        if (this.events != null) {
            this.events.creation().ifPresent(this::runEvents);
        }
    }

    public static void addParticle(ClientLevel level, SnowstormEmitterEntity emitter) {
        Minecraft.m_91087_().f_91061_.m_107344_(new SnowstormParticle(level, emitter));
    }

    @Override
    public void m_5989_() {
        this.oldPos.set(this.pos);
        this.oldRoll = this.roll;

        // Age goes up before the test, so a particle with a maxAge of 1 is removed on its first
        // tick.
        if (++this.age >= this.maxAge) {
            this.m_107274_();
            return;
        }
        // Variables are refreshed before the per-tick init expression and the expiration test, so
        // both see this tick's age and curves.
        this.updateVariables();
        this.init.flatMap(ParticleInit::update).ifPresent(this.runtime::safeResolve);

        if (this.effect.getIfPresent(ParticleComponentTypes.LIFETIME_EXPRESSION).flatMap(ParticleLifetimeExpression::expirationExp)
                .map(e -> e.getAsBool(this.runtime, "particle expiration compute", false)).orElse(false)) {
            this.m_107274_();
            return;
        }

        this.move();

        // The world position is the emitter origin plus the relative position. The in-block tests
        // use this block, while the kill plane uses the emitter-space position.
        Vec3f world = this.emitter.getParticleOrigin(1F).add(this.pos);
        this.f_107212_ = world.x();
        this.f_107213_ = world.y();
        this.f_107214_ = world.z();
        BlockState state = this.f_107208_.m_8055_(BlockPos.m_274561_(world.x(), world.y(), world.z()));
        // Any one of the three conditions removes the particle; an absent component never causes
        // expiry.
        boolean expire = this.effect.getIfPresent(ParticleComponentTypes.EXPIRE_IF_IN_BLOCKS).map(c -> c.expires(state)).orElse(false)
                || this.effect.getIfPresent(ParticleComponentTypes.EXPIRE_IF_NOT_IN_BLOCKS).map(c -> c.expires(state)).orElse(false)
                || this.effect.getIfPresent(ParticleComponentTypes.KILL_PLANE).map(c -> this.crosses(c.plane())).orElse(false);
        if (expire) {
            this.m_107274_();
            return;
        }

        if (this.events != null) {
            // The timeline is asked for the events in the window that starts at the particle's age
            // in seconds and spans one tick.
            this.events.timeline().map(t -> t.getEventsInRange(this.getAgeInSeconds(), DT)).ifPresent(this::runEvents);
        }
    }

    // Parametric motion sets the position, direction and rotation; otherwise dynamic motion accelerates and drags
    private void move() {
        var parametric = this.effect.getIfPresent(ParticleComponentTypes.PARAMETRIC_MOTION);
        if (parametric.isPresent()) {
            // Parametric expressions are computed from scratch each tick; the current value is
            // passed in beside each expression.
            parametric.get().offset().ifPresent(e -> this.pos.set(MolangUtil.vecFromExpression(this.runtime, "parametric position compute", this.pos, e)));
            parametric.get().direction().ifPresent(e -> this.speed.set(MolangUtil.vecFromExpression(this.runtime, "parametric direction compute", this.speed, e)));
            parametric.get().rotation().ifPresent(e -> this.roll = this.radians(Optional.of(e), "parametric rotation compute"));
            return;
        }

        this.effect.getIfPresent(ParticleComponentTypes.DYNAMIC_MOTION).ifPresent(dynamic -> {
            // Missing acceleration is zero. The speed is copied before being scaled by the drag
            // because scale changes the vector in place.
            Vec3f acceleration = dynamic.acceleration().map(e -> MolangUtil.vecFromExpression(this.runtime, "particle acceleration compute", Vec3f.ZERO, e)).orElseGet(Vec3f::new);
            float drag = dynamic.linearDrag().map(e -> e.get(this.runtime, "particle drag compute", 0F)).orElse(0F);
            // Speed changes by (acceleration - speed*drag)*DT. If DT were 0.05, a speed of 2 with
            // drag 0.5 and no acceleration would become 2 + (-1)*0.05 = 1.95.
            this.speed.add(acceleration.sub(new Vec3f(this.speed).scale(drag)).scale(DT));
            float rollAcceleration = this.radians(dynamic.rollAcceleration(), "particle rotation acceleration compute");
            float rollDrag = dynamic.rotationDrag().map(e -> e.get(this.runtime, "particle rotation drag compute", 0F)).orElse(0F);
            // Rotation speed follows the same rule, with rotation drag against the current roll
            // speed.
            this.rollSpeed += (rollAcceleration - rollDrag * this.rollSpeed) * DT;
        });

        // A copy, so collision may zero an axis of this tick's move without touching the stored
        // speed.
        Vec3f step = new Vec3f(this.speed).scale(DT);
        this.effect.getIfPresent(ParticleComponentTypes.COLLISION_MOTION).ifPresent(collision -> this.collide(collision, step));
        this.pos.add(step);
        this.roll += this.rollSpeed * DT;
    }

    // Blocks stop the step axis by axis: the speed bounces back by the restitution and loses the collision drag
    private void collide(ParticleCollisionMotion collision, Vec3f step) {
        // Collision is on unless a condition expression is given and evaluates to false.
        if (!collision.condition().map(e -> e.getAsBool(this.runtime, "collision enabled compute", true)).orElse(true)) return;

        float radius = collision.radius().map(e -> e.get(this.runtime, "collision radius compute", 0.1F)).orElse(0.1F);
        Vec3f origin = this.emitter.getParticleOrigin(1F);
        // The collision box is given in emitter space and is moved by the origin to test world
        // blocks.
        AABB box = collision.box(this, radius).m_82386_(origin.x(), origin.y(), origin.z());
        float restitution = collision.restitution().map(e -> e.get(this.runtime, "collision restitution compute", 0F)).orElse(0F);
        float[] move = {step.x(), step.y(), step.z()};
        float[] velocity = {this.speed.x(), this.speed.y(), this.speed.z()};
        boolean hit = false;

        for (int axis = 0; axis < 3; axis++) {
            // Each axis is tested alone: the box is shifted only along that axis by its own move.
            // If a solid block overlaps, that axis stops and its velocity is flipped and scaled.
            // For example, a y velocity of -4 with restitution 0.5 becomes 2.
            if (this.solid(box.m_82386_(axis == 0 ? move[0] : 0, axis == 1 ? move[1] : 0, axis == 2 ? move[2] : 0))) {
                move[axis] = 0;
                velocity[axis] *= -restitution;
                hit = true;
            }
        }
        if (!hit) return;

        if (collision.expireOnContact().orElse(false)) {
            this.m_107274_();
        }
        this.speed.set(velocity[0], velocity[1], velocity[2]);
        // The length is taken after the bounce, and the event thresholds below compare against
        // this value before collision drag is applied.
        float length = Mth.m_14116_(this.speed.dot(this.speed));
        float drag = collision.collisionDrag().map(e -> e.get(this.runtime, "collision drag compute", 0F)).orElse(0F);
        if (length > 0) {
            // Drag takes drag*DT off the length, never below zero. If DT were 0.05, a length of 2
            // with drag 10 would become 1.5, scaling the speed by 0.75.
            this.speed.scale(Math.max(0, length - drag * DT) / length);
        }
        collision.events().ifPresent(events -> events.forEach((event, minSpeed) -> {
            if (length >= minSpeed) this.runEvents(List.of(event));
        }));
        // The caller adds this trimmed step, so a blocked axis does not move this tick.
        step.set(move[0], move[1], move[2]);
    }

    private boolean solid(AABB box) {
        // Every block cell from the floor of each minimum to the floor of each maximum is checked,
        // inclusive. So a box edge lying exactly on a block boundary also checks the next cell.
        for (int x = Mth.m_14107_(box.f_82288_); x <= Mth.m_14107_(box.f_82291_); x++) {
            for (int y = Mth.m_14107_(box.f_82289_); y <= Mth.m_14107_(box.f_82292_); y++) {
                for (int z = Mth.m_14107_(box.f_82290_); z <= Mth.m_14107_(box.f_82293_); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    // A cell counts as solid when its block's collision shape is not empty.
                    if (!this.f_107208_.m_8055_(p).m_60812_(this.f_107208_, p).m_83281_()) return true;
                }
            }
        }
        return false;
    }

    // The plane a*x + b*y + c*z + d = 0 (emitter space) kills the particle that crosses it
    private boolean crosses(List<Float> plane) {
        float before = plane.get(0) * this.oldPos.x() + plane.get(1) * this.oldPos.y() + plane.get(2) * this.oldPos.z() + plane.get(3);
        float after = plane.get(0) * this.pos.x() + plane.get(1) * this.pos.y() + plane.get(2) * this.pos.z() + plane.get(3);
        // The sign of the plane equation is compared at the old and new positions. For the plane
        // (0,1,0,0), going from y 0.2 to y -0.1 crosses it. A value of exactly 0 counts as the
        // non-negative side.
        return (before < 0) != (after < 0);
    }

    // Rotations are given in degrees and kept in radians, as the renderer turns by them
    private float radians(Optional<MolangExpression> degrees, String what) {
        // An absent expression gives 0 radians.
        return (float) Math.toRadians(degrees.map(e -> e.get(this.runtime, what, 0F)).orElse(0F));
    }

    // A particle's events run here on the client in its own Molang context: their expressions (sounds and effects are the server's)
    private void runEvents(List<String> names) {
        // Names that the effect's event map does not contain are skipped.
        names.forEach(name -> Optional.ofNullable(this.effect.getEvents().eventMap().get(name)).ifPresent(e -> e.run(this.runtime, null, Runnable::run)));
    }

    private void updateVariables() {
        this.runtime.edit().setVariable("particle_age", this.getAgeInSeconds());
        this.runtime.edit().setVariable("particle_lifetime", this.maxAge / (float) SnowstormEmitterEntity.TICKS_PER_SECOND);
        this.runtime.edit().setVariable("emitter_age", this.emitter.getAgeInSeconds());
        this.runtime.edit().setVariable("emitter_lifetime", this.emitter.getMaxAge() / (float) SnowstormEmitterEntity.TICKS_PER_SECOND);
        // Curves are computed after the age and lifetime variables and from the same runtime, so a
        // curve can use them.
        this.effect.getCurves().forEach((name, curve) -> this.runtime.edit().setVariable(name, curve.compute(this.runtime)));
    }

    @Override
    public void m_107274_() {
        // Only the first removal of a live particle lowers the emitter's count and runs the
        // expiration events. A second call, for example after removal on collision contact, does
        // neither.
        if (this.m_107276_()) {
            this.emitter.decrementParticleCount();
            if (this.events != null) {
                this.events.expiration().ifPresent(this::runEvents);
            }
        }
        super.m_107274_();
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        // The per-frame init expression runs before drawing, so the renderer reads values updated
        // for this frame.
        this.init.flatMap(ParticleInit::render).ifPresent(this.runtime::safeResolve);
        this.renderer.render(buffer, camera, partialTicks, this.m_6355_(partialTicks));
    }

    @Override
    public ParticleRenderType m_7556_() {
        // The render type depends on whether the renderer found the effect lit.
        return this.effect.getDescription().getRenderType(this.renderer.hasLighting);
    }

    public SnowstormEmitterEntity getEmitter() {
        return this.emitter;
    }

    public MolangRuntime getMolang() {
        return this.runtime;
    }

    public Vec3f pos() {
        return this.pos;
    }

    public Vec3f getOldPos() {
        return this.oldPos;
    }

    public Vec3f getSpeed() {
        return this.speed;
    }

    public float getRoll() {
        return this.roll;
    }

    public float getOldRoll() {
        return this.oldRoll;
    }

    public int getAge() {
        return this.age;
    }

    public int getMaxAge() {
        return this.maxAge;
    }

    private float getAgeInSeconds() {
        // Whole ticks lived times the seconds per tick.
        return this.age * DT;
    }
}
