/*
 * Sets the initial speed vector of a snowstorm particle after a shape has placed it. In data, a
 * direction is either a string, decoded into one of the two shared Wards instances, or a list of
 * Molang expressions, decoded into a Directed. Callers pass the particle and the shape's center,
 * and each implementation ends by passing a vector to setSpeed.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.shape;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.List;

public interface ShapeDirection {

    Wards IN = new Wards(true);
    Wards OUT = new Wards(false);
    /**
     * Any string other than exactly "inwards" decodes to OUT, so "Inwards" also becomes outwards.
     * On encoding, a Wards becomes its string and a Directed becomes its expression list; any
     * other implementation is written as "outwards".
     */
    Codec<ShapeDirection> CODEC = Codec.either(Codec.STRING, Directed.CODEC).xmap(e -> {
        if(e.right().isPresent()) {
            return e.right().get();
        }
        return e.left().map(s -> {
            if(s.equals("inwards")) {
                return IN;
            }
            return OUT;
        }).orElse(OUT);
    }, d -> {
        if(d instanceof Wards ward) {
            return Either.left(ward.in ? "inwards" : "outwards");
        }
        if(d instanceof Directed directed) {
            return Either.right(directed);
        }
        return Either.left("outwards");
    });

    void applyDirection(SnowstormParticle particle, Vec3f xyz);

    class Wards implements ShapeDirection {
        private final boolean in;
        public Wards(boolean in) {
            this.in = in;
        }

        @Override
        public void applyDirection(SnowstormParticle particle, Vec3f xyz) {
            // The direction runs from the center xyz to the particle. When the two coincide the
            // length is zero and normalization is skipped. Otherwise the vector is scaled to unit
            // length and, for IN, flipped so it points back at the center.
            Vec3f vec = new Vec3f(particle.getPos());
            vec.sub(xyz);

            if(vec.length() <= 0.0f) {
            vec.destroy();
            } else {
                vec.normalize();
                if(in) {
                    vec.inverse();
                }
            }

            particle.setSpeed(vec);
        }
    }

    class Directed implements ShapeDirection {
        public static final Codec<Directed> CODEC = MoreCodecs.MOLANG_EXPRESSION.listOf().xmap(Directed::new, d -> d.direction);
        private final List<MolangExpression> direction;

        public Directed(List<MolangExpression> direction) {
            this.direction = direction;
        }

        @Override
        public void applyDirection(SnowstormParticle particle, Vec3f xyz) {
            // The center argument is not used here. The expressions are evaluated against the
            // owner's runtime on every call, and a non-zero result is normalized so that only its
            // direction matters.
            Vec3f vec = MolangUtil.vecFromExpression(particle.getOwner().getMolangRuntime(), direction);
            if(vec.length() <= 0.0F) {
                vec.destroy();
            } else {
                vec.normalize();
            }
            particle.setSpeed(vec);
        }
    }
}
