/*
 * Holds one node of a particle event tree read through CODEC and runs it: a node may evaluate a
 * Molang expression, play a sound and add an emitter entity at a block position, then hand off to
 * child events. run does the node's own work as one task on the executor. Only after that task
 * completes does it start the randomize and sequence children, which get the same runtime, level
 * and position.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.event;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.event.entry.ParticleEffectEntry;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.event.entry.SoundEntry;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandom;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Every component is optional, so an empty object decodes to an event that does nothing when run;
 * weight only matters when the event is a child in another event's randomize list.
 */
public record ParticleEvent(
        Optional<Integer> weight,
        Optional<ParticleEffectEntry> particleEffectEntry,
        Optional<SoundEntry> soundEntry,
        Optional<MolangExpression> expression,

        Optional<List<ParticleEvent>> randomize,
        Optional<List<ParticleEvent>> sequence) {

    public static final RandomSource RANDOM = RandomSource.m_216343_();

    public static final Codec<ParticleEvent> CODEC = EventHolder.EVENT_CODEC;

    /**
     * The codec sits in a nested class and the suppliers below read EVENT_CODEC only when called,
     * which lets the randomize and sequence lists hold events of this same shape.
     */
    private static class EventHolder {

        private static final Codec<ParticleEvent> EVENT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.optionalFieldOf("weight").forGetter(ParticleEvent::weight),
                ParticleEffectEntry.CODEC.optionalFieldOf("particle_effect").forGetter(ParticleEvent::particleEffectEntry),
                SoundEntry.CODEC.optionalFieldOf("sound_effect").forGetter(ParticleEvent::soundEntry),
                MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("expression").forGetter(ParticleEvent::expression),

                Codec.list(ExtraCodecs.m_184415_(() -> EventHolder.EVENT_CODEC)).optionalFieldOf("randomize").forGetter(ParticleEvent::randomize),
                Codec.list(ExtraCodecs.m_184415_(() -> EventHolder.EVENT_CODEC)).optionalFieldOf("sequence").forGetter(ParticleEvent::sequence)
        ).apply(instance, ParticleEvent::new));
    }

    /**
     * Without a runtime the expression is skipped, and without a level and position the sound and
     * particle effect are skipped, but children still run. The method hands back no future, so
     * callers cannot wait for the work, which runs on the executor.
     */
    public void run(@Nullable MolangRuntime runtime, @Nullable Pair<ServerLevel, BlockPos> particleEnv, Executor executor) {
        CompletableFuture.runAsync(() -> {
            if (runtime != null) {
                this.expression().ifPresent(expression -> expression.get(runtime, "expression event computing"));
            }

            if (particleEnv != null) {
                this.soundEntry().ifPresent(sound -> {
                    // Sound ids are looked up in the Forge sound registry; an id with no
                    // registered event is ignored.
                    SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(ResourceIO.parseId(sound.soundId()));
                    if (soundEvent != null) {
                        particleEnv.getFirst().m_5594_(null, particleEnv.getSecond(), soundEvent, SoundSource.AMBIENT, 1.0F, 1.0F);
                    }
                });

                // the nested effect's emitter is added on the server, where the event runs
                this.particleEffectEntry().ifPresent(particle -> {
                    SnowstormParticleEffect effect = SnowstormParticleEffect.load(ResourceIO.parseId(particle.id()), Sender.EMPTY);
                    // An effect that fails to load comes back as the NULL instance, and then no
                    // emitter is spawned.
                    if (effect == SnowstormParticleEffect.NULL) return;
                    SnowstormEmitterEntity emitter = new SnowstormEmitterEntity(particleEnv.getFirst(), effect);
                    emitter.m_20035_(particleEnv.getSecond(), 0.0F, 0.0F);
                    particleEnv.getFirst().m_7967_(emitter);
                });
            }
        }, executor).thenCompose(unused -> {
            // If the first stage throws, thenCompose never runs, so no child of this event is
            // started.
            CompletableFuture<Void> random = CompletableFuture.runAsync(() -> {
                randomize().ifPresent(list -> {
                    ImmutableList.Builder<WeightedEntry> weightedEntryBuilder = ImmutableList.builder();
                    // Children without a weight are left out of the pool and can never be picked;
                    // the rest are chosen by weight, so weights 1 and 3 pick the second child
                    // about three times in four.
                    list.forEach(event -> event.weight().ifPresent(w -> weightedEntryBuilder.add(WeightedEntry.m_146290_(event, w))));

                    WeightedRandom.m_216822_(RANDOM, weightedEntryBuilder.build())
                            .map(WeightedEntry.Wrapper.class::cast)
                            .map(WeightedEntry.Wrapper::m_146310_)
                            .ifPresent(e -> ((ParticleEvent) e).run(runtime, particleEnv, executor));
                });
            }, executor);

            CompletableFuture<Void> sequence = CompletableFuture.runAsync(() -> {
                // Sequence children are started in list order, but each child's run returns at
                // once, so their work can overlap instead of waiting for the previous child.
                sequence().ifPresent(list -> list.forEach(e -> e.run(runtime, particleEnv, executor)));
            }, executor);

            // The randomize and sequence tasks run side by side; the combined future completes
            // once both have started their children.
            return CompletableFuture.allOf(random, sequence);
        });
    }
}
