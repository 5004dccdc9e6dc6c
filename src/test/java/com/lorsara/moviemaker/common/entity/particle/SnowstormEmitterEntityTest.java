// Snowstorm emitters run the Bedrock particle effects under src/test/resources/assets/moviemaker/particles:
// the server emits by rate and lifetime (S2CCreateParticle), the client particles take their place, motion and end from the JSON.
package com.lorsara.moviemaker.common.entity.particle;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape.SphereParticleShape;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve.BezierChainCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve.LinearCurve;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;
import com.lorsara.moviemaker.core.MovieMaker;
import com.mojang.serialization.JsonOps;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import net.minecraft.client.main.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SnowstormEmitterEntityTest {
    // every client particle seen alive so far
    static final Set<SnowstormParticle> SEEN = Collections.newSetFromMap(new IdentityHashMap<>());

    // An emitter of that test effect placed on the server as C2SSpawnEmitter places one (block position, yaw, pitch).
    static SnowstormEmitterEntity spawn(String name, BlockPos pos) {
        ServerLevel level = TestGame.host().player.m_284548_();
        SnowstormEmitterEntity emitter = new SnowstormEmitterEntity(level, SnowstormParticleEffect.load(MovieMaker.id("particles/" + name + ".json"), Sender.EMPTY));
        // Yaw and pitch are 0, and the add must succeed or the test fails.
        emitter.m_20035_(pos, 0F, 0F);
        assertTrue(level.m_7967_(emitter));
        return emitter;
    }

    static void tick(int n) {
        for (int i = 0; i < n; i++) {
            TestGame.host().tick();
            // Every particle alive after each tick is recorded, so seen counts grow only through
            // this helper.
            live(null).forEach(SEEN::add);
        }
    }

    // The live client particles of that (server) emitter, or all of them.
    static List<SnowstormParticle> live(Entity emitter) {
        // Compared by entity id, since a client particle's emitter is the client's copy of the
        // server entity. Null keeps all of them.
        return TestGame.host().mc.f_91061_.live().stream().filter(p -> p instanceof SnowstormParticle).map(p -> (SnowstormParticle) p)
                .filter(p -> emitter == null || p.getEmitter().m_19879_() == emitter.m_19879_()).toList();
    }

    static long seen(Entity emitter) {
        return SEEN.stream().filter(p -> p.getEmitter().m_19879_() == emitter.m_19879_()).count();
    }

    static float var(SnowstormEmitterEntity emitter, String name) {
        // Reads the variable from the emitter's molang storage, found by its UUID.
        return MovieMaker.MOLANG_COMPILER.safeCompile("variable." + name).get(SnowstormEmitterMolangStorage.getOrCreate(emitter.m_20148_()), "test");
    }

    @Test
    void emitsByRateAndLifetime() {
        ServerLevel level = TestGame.host().player.m_284548_();
        // One block east of the instant emitter, where its particles expire on the next tick.
        level.m_46597_(new BlockPos(4, 0, 3), Blocks.f_50080_.m_49966_());
        SnowstormEmitterEntity instant = spawn("test_instant", new BlockPos(3, 0, 3));
        SnowstormEmitterEntity steady = spawn("test_steady", new BlockPos(-3, 0, 0));
        SnowstormEmitterEntity manual = spawn("test_manual", new BlockPos(0, 0, -3));

        tick(1); // instant: num_particles at once; manual: up to max_particles (the curve over the emitter age: 2 at 0 s)
        assertEquals(4, live(instant).size());
        assertEquals(2, live(manual).size());
        assertEquals(1, live(steady).size());
        for (SnowstormParticle p : live(instant)) { // speed and lifetime read the client emitter's boost = 3 and emitter_random_1
            float random = p.getEmitter().getMolang().lookup("variable.emitter_random_1").get(p.getEmitter().getMolang(), "test");
            assertEquals(5F + random, p.getSpeed().x(), 1e-5); // box shape's direction times the initial speed
            assertEquals(0.05F * (5F + random), p.pos().x(), 1e-5);
            // The cast truncates seconds times TICKS_PER_SECOND rather than rounding.
            assertEquals((int) ((3F + random) * SnowstormEmitterEntity.TICKS_PER_SECOND), p.getMaxAge());
        }
        tick(1); // the instant ones move into the obsidian east of the emitter and expire there
        assertEquals(0, live(instant).size());

        tick(8); // steady: 20 a second while active (0.5 s); each lives 0.25 s, on the sphere of radius 1 moving outwards at 2
        // 20 a second for 0.5 s gives 10.
        assertEquals(10, seen(steady));
        assertEquals(4, live(steady).size());
        for (SnowstormParticle p : live(steady)) {
            // Radius 1 plus 0.1 per tick of age, so age 3 gives 1.3.
            assertEquals(1F + 0.1F * p.getAge(), p.pos().length(), 1e-4);
            assertEquals(2F, p.getSpeed().length(), 1e-4);
            // A cosine of 1 between speed and position means each particle moves straight
            // outwards.
            assertEquals(1F, p.getSpeed().dot(p.pos()) / p.getSpeed().length() / p.pos().length(), 1e-4);
        }
        assertFalse(instant.m_213877_());
        tick(1); // a once lifetime of 0.5 s ends: the emitter goes
        assertTrue(instant.m_213877_());
        assertEquals(4, seen(instant));

        assertEquals(4, live(manual).size()); // max_particles reached 4 at 0.5 s
        for (SnowstormParticle p : live(manual)) {
            float age = p.getEmitter().getAgeInSeconds(), random = var(p, "particle_random_1");
            // At 0.5 s, x = 2 + 4 * 0.5 = 4. Y is the particle's own random, and z is the
            // emitter's age.
            assertEquals(2F + 4F * age, p.pos().x(), 1e-4);
            assertEquals(random, p.pos().y(), 1e-6);
            assertEquals(age, p.pos().z(), 1e-6);
        }

        tick(9); // steady sleeps 0.5 s, manual's particles cross the kill plane x = 5
        assertEquals(10, seen(steady));
        assertEquals(0, live(steady).size());
        assertFalse(steady.canEmit());
        assertEquals(0, live(manual).size());
        tick(5); // and wakes
        assertTrue(steady.canEmit());
        // Five more come after waking: 10 + 5 = 15.
        assertEquals(15, seen(steady));
        assertEquals(6, manual.getParticleCount());
        // The instant emitter removed itself; these two are removed by hand because they would
        // keep emitting.
        List.of(steady, manual).forEach(Entity::m_146870_);
    }

    @Test
    void eventsFireAtCreationTimelineAndExpiration() {
        ServerLevel level = TestGame.host().player.m_284548_();
        // Cleared so that only this test's sounds are compared.
        level.playedSounds.clear();
        SnowstormEmitterEntity emitter = spawn("test_events", new BlockPos(-3, 0, -3));
        tick(1); // creation: the child effect's emitter stands where the emitter does; the particle's creation event counts
        // The child is found by its effect path and by standing exactly where the parent stands.
        SnowstormEmitterEntity child = (SnowstormEmitterEntity) level.getAllEntities().stream().filter(e -> e instanceof SnowstormEmitterEntity c
                && c.getData().getPath().equals(MovieMaker.id("particles/test_instant.json")) && c.m_20182_().equals(emitter.m_20182_())).findFirst().orElseThrow();
        SnowstormParticle particle = live(emitter).get(0);
        assertEquals(1, var(particle, "fired"));

        tick(5); // the particle's timeline (0.1 s) and expiration (0.2 s) events
        // Creation, timeline and expiration each add one, giving 3.
        assertEquals(3, var(particle, "fired"));
        assertFalse(particle.m_107276_());
        // The emitter's variables are its own, apart from its particles'.
        assertEquals(0, var(emitter, "fired"));
        tick(1); // the emitter's timeline event at 0.25 s
        assertEquals(1, var(emitter, "fired"));
        assertEquals(List.of(), level.playedSounds);
        tick(4); // expiration at the end of its 0.5 s: the sound plays
        assertTrue(emitter.m_213877_());
        assertEquals(List.of(SoundEvents.f_11705_), level.playedSounds);
    }

    @Test
    void savedEmitterKeepsEffectAttachmentAndEmitting() {
        ServerLevel level = TestGame.host().player.m_284548_();
        Zombie zombie = new Zombie(EntityType.f_20501_, level);
        zombie.m_7678_(-4, 0, 4, 0, 0);
        level.m_7967_(zombie);
        SnowstormEmitterEntity emitter = spawn("test_steady", BlockPos.f_121853_);
        // Attached by the zombie's entity id. killsEmitter makes the zombie's removal remove the
        // emitter, as checked at the end.
        SnowstormEmitterAttachment attachment = new SnowstormEmitterAttachment(zombie.m_19879_(), level);
        attachment.setKillsEmitter(true);
        emitter.setAttachment(attachment);
        // 12 ticks is past the 0.5 s active phase and within the sleep.
        tick(12); // asleep

        CompoundTag tag = emitter.m_20240_(new CompoundTag());
        emitter.m_146870_();
        // The tick lets the removal go through before a copy with the same UUID is added.
        tick(1);
        // A new entity of the same type, filled from the saved tag.
        SnowstormEmitterEntity loaded = (SnowstormEmitterEntity) emitter.m_6095_().m_20615_(level);
        loaded.m_20258_(tag);
        assertTrue(level.m_7967_(loaded));
        assertSame(loaded.getMolang(), SnowstormEmitterMolangStorage.getOrCreate(loaded.m_20148_())); // kept under the saved UUID
        assertEquals(emitter.getData().getPath(), loaded.getData().getPath());
        assertEquals(emitter.getData().getComponents().keySet(), loaded.getData().getComponents().keySet());
        // It was asleep when saved, so it is asleep when loaded.
        assertFalse(loaded.canEmit());
        assertTrue(loaded.isAttached() && loaded.getAttachment().killsEmitter());

        tick(9); // wakes, emits again and follows the mob
        assertTrue(loaded.canEmit());
        assertFalse(live(loaded).isEmpty());
        assertEquals(zombie.m_20182_(), loaded.m_20182_());
        zombie.m_146870_();
        tick(1);
        assertTrue(loaded.m_213877_());
    }

    @Test
    void nearEmitterKeepsItsRotationOfTheLastTick() {
        SnowstormEmitterEntity emitter = spawn("test_steady", new BlockPos(2, 0, -6));
        emitter.m_146922_(45F);
        tick(1); // the player is near: level of detail 0
        assertEquals(0, emitter.getLODLevel());
        // At level of detail 0, the rotation set before the tick is the one checked here after it.
        assertEquals(45F, emitter.f_19859_);
        emitter.m_146870_();
    }

    @Test
    void shapesAimFromTheirCentre() {
        SnowstormEmitterEntity emitter = spawn("test_aabb", new BlockPos(8, 0, -8));
        tick(1); // the entity box's particles move away from the box's centre
        assertEquals(4, live(emitter).size());
        for (SnowstormParticle p : live(emitter)) {
            // The particle's position relative to the box centre, taken in the frame of the
            // emitter's particle origin.
            Vec3f fromCentre = new Vec3f(p.pos()).sub(new Vec3f(p.getEmitter().getAABB().m_82399_()).sub(p.getEmitter().getParticleOrigin(1F)));
            // A cosine of 1 means every particle heads straight away from the centre.
            assertEquals(1F, p.getSpeed().dot(fromCentre) / p.getSpeed().length() / fromCentre.length(), 1e-4);
        }
        // a sphere's volume points lie along directions spread evenly: the mean sum of their fourth powers is 3/5
        SphereParticleShape sphere = new SphereParticleShape(Optional.empty(), Optional.of(MolangExpression.of(1F)), Optional.empty(), Optional.empty());
        SnowstormParticle particle = live(emitter).get(0);
        float sum = 0;
        // Directions only along the axes would give 1, and only along the diagonals 1/3. 2000
        // samples keep the mean within 0.02 of 0.6.
        for (int i = 0; i < 2000; i++) {
            Vec3f d = sphere.getData(particle).direction();
            sum += d.x() * d.x() * d.x() * d.x() + d.y() * d.y() * d.y() * d.y() + d.z() * d.z() * d.z() * d.z();
        }
        assertEquals(0.6F, sum / 2000, 0.02F);
        emitter.m_146870_();
    }

    @Test
    void curvesKeepToTheirNodes() {
        MolangRuntime env = MolangRuntime.runtime().create();
        // a linear curve below its range follows its first segment; one node is a constant
        assertEquals(-2F, new LinearCurve(MolangExpression.of(-1F), MolangExpression.of(1F), List.of(2F, 6F)).compute(env), 1e-5);
        // A single node gives 4 at any input.
        assertEquals(4F, new LinearCurve(MolangExpression.of(0.5F), MolangExpression.of(1F), List.of(4F)).compute(env), 1e-5);
        // a bezier chain's segment runs from the right side of its first node to the left side of its second
        BezierChainCurve chain = BezierChainCurve.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"input\": 0.5, \"nodes\": {"
                + "\"0\": {\"left_value\": 5, \"right_value\": 0, \"left_slope\": 0, \"right_slope\": 0},"
                + "\"1\": {\"left_value\": 1, \"right_value\": 7, \"left_slope\": 0, \"right_slope\": 0}}}")).result().orElseThrow();
        // Halfway from node 0's right value 0 to node 1's left value 1, with zero slopes, gives
        // 0.5. Reading left value 5 to right value 7 would give 6 instead.
        assertEquals(0.5F, chain.compute(env), 1e-5);
    }

    static float var(SnowstormParticle particle, String name) {
        // Reads from the particle's own molang, not the emitter's.
        return MovieMaker.MOLANG_COMPILER.safeCompile("variable." + name).get(particle.getMolang(), "test");
    }
}
