/*
 * Sets a particle's starting roll angle and roll rate from two Molang expressions when it spawns.
 * Both are evaluated on the emitter's Molang runtime, and setRoll receives them in the same call.
 * The codec needs both keys to be present.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.motion.initial;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

public record ParticleInitialSpin(MolangExpression rotation, MolangExpression rate) implements ParticleComponent {

    /**
     * Both keys use fieldOf and not optionalFieldOf, so decoding fails if either "rotation" or
     * "rotation_rate" is missing. The "rotation_rate" JSON key maps to the rate component.
     */
    public static final Codec<ParticleInitialSpin> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    MoreCodecs.MOLANG_EXPRESSION.fieldOf("rotation").forGetter(ParticleInitialSpin::rotation),
                    MoreCodecs.MOLANG_EXPRESSION.fieldOf("rotation_rate").forGetter(ParticleInitialSpin::rate))
                    .apply(instance, ParticleInitialSpin::new));

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity emitter) {

        // The rotation value is passed on unchanged, but the rate is divided by 20, Minecraft's
        // tick rate. A rotation_rate of 90 therefore reaches setRoll as 4.5 per tick.
        particle.setRoll(this.rotation()
                        .get(emitter.getMolangRuntime(), "init rotation compute", 0f),
                this.rate().get(emitter.getMolangRuntime(), "init rotation acceleration compute", 0f) / 20f);
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.INITIAL_SPIN;
    }
}
