/*
 * Holds the Molang expression for a particle's starting speed as a particle component and reports
 * INITIAL_SPEED as its component type.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

public record ParticleInitialSpeed(MolangExpression speed) implements ParticleComponent {
	
	/**
	 * The expression codec maps straight onto the record, so in data this component is a bare
	 * expression value rather than an object with a named field.
	 */
	public static final Codec<ParticleInitialSpeed> CODEC = MoreCodecs.MOLANG_EXPRESSION.xmap(ParticleInitialSpeed::new, ParticleInitialSpeed::speed);
	
	@Override
	public ParticleComponentType<?> getType() {
		return ParticleComponentTypes.INITIAL_SPEED;
	}
}
