/*
 * Describes when and how many void particles an emitter spawns: count and type come from JSON, and
 * canSpawn turns the type plus the emitter's age or a Molang expression into a yes or no for the
 * current call.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp.data.rate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;

public record VoidParticleSpawnRate(int count, SpawnRateType type, MolangExpression spawnExpression) {

    /**
     * spawn_expression is optional and defaults to MolangExpression.ONE; only the EXPRESSION type
     * reads it.
     */
    public static final Codec<VoidParticleSpawnRate> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("count").forGetter(VoidParticleSpawnRate::count),
            SpawnRateType.CODEC.fieldOf("type").forGetter(VoidParticleSpawnRate::type),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("spawn_expression", MolangExpression.ONE).forGetter(VoidParticleSpawnRate::spawnExpression)
    ).apply(instance, VoidParticleSpawnRate::new));

    public boolean canSpawn(MolangRuntime runtime, int age) {
        return switch(this.type()) {
            // INSTANT fires once: age 0 returns true, age 1 and later return false.
            case INSTANT: yield age == 0;
            case TICK: yield true;
            // The expression is evaluated on every call, so it can read runtime variables that
            // change between calls.
            case EXPRESSION: yield this.spawnExpression().getAsBool(runtime, "spawn expression compute", false);
        };
    }


}
