/*
 * Carries the optional Molang expressions for a particle's starting rotation and rotation rate,
 * decoded from data and tagged with the INITIAL_SPIN component type.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.Optional;

public record ParticleInitialSpin(Optional<MolangExpression> rotation, Optional<MolangExpression> rate) implements ParticleComponent {
	
	/**
	 * Both keys are optional, so an empty object decodes with both parts empty; the rate component
	 * is read from and written to the key rotation_rate, not rate.
	 */
	public static final Codec<ParticleInitialSpin> CODEC = RecordCodecBuilder.create((instance) -> instance.group(
			MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("rotation").forGetter(ParticleInitialSpin::rotation),
			MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("rotation_rate").forGetter(ParticleInitialSpin::rate)).apply(instance, ParticleInitialSpin::new));
	
	@Override
	public ParticleComponentType<?> getType() {
		return ParticleComponentTypes.INITIAL_SPIN;
	}
}
