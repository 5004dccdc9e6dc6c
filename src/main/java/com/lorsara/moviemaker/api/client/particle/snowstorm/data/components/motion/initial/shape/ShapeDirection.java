/*
 * Decides how a shape's computed direction is adjusted before the particle uses it: it is either
 * kept or reversed (Wards) or overwritten by a Molang vector (Directed). Shapes call
 * applyDirection with their own direction vector, which the implementation changes in place. The
 * codec reads either a keyword string or a list of expressions.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion.initial.shape;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.particle.SnowstormParticle;

import java.util.List;

import net.minecraft.util.RandomSource;

public interface ShapeDirection {
	
	RandomSource RANDOM = RandomSource.m_216343_();
	
	Wards IN = new Wards(true);
	Wards OUT = new Wards(false);
	
	/**
	 * A list decodes to Directed. For a string, only the exact text inwards yields IN; any other
	 * string, including a misspelling, yields OUT.
	 */
	Codec<ShapeDirection> CODEC = Codec.either(Codec.STRING, Directed.CODEC).xmap(either -> {
		if(either.right().isPresent()) return either.right().get();
		return either.left().map(s -> {
			if(s.equals("inwards")) return IN;
			else return OUT;
		}).orElse(OUT);
	}, direction -> {
		// Encoding writes Wards back as its keyword and Directed as its list; any other
		// implementation is written as outwards.
		if(direction instanceof Wards wards) return Either.left(wards.in() ? "inwards" : "outwards");
		if(direction instanceof Directed directed) return Either.right(directed);
		return Either.left("outwards");
	});
	
	void applyDirection(SnowstormParticle particle, Vec3f dir);
	
	record Wards(boolean in) implements ShapeDirection {
		@Override
		public void applyDirection(SnowstormParticle particle, Vec3f dir) {
			// IN reverses the vector through inverse(); OUT leaves the shape's direction
			// unchanged.
			if(this.in()) {
				dir.inverse();
			}
		}
	}
	
	record Directed(List<MolangExpression> direction) implements ShapeDirection {
		
		public static final Codec<Directed> CODEC = MoreCodecs.MOLANG_EXPRESSION.listOf().xmap(Directed::new, Directed::direction);
		@Override
		public void applyDirection(SnowstormParticle particle, Vec3f dir) {
			// dir is overwritten with the evaluated vector, falling back to Vec3f.ZERO, so the
			// shape's own direction is discarded.
			dir.set(MolangUtil.vecFromExpression(particle.getMolang(), "special particle direction compute", Vec3f.ZERO, this.direction()));
		}
	}
}
