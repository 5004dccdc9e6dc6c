/*
 * Holds the Molang expressions for a particle's movement: a speed, an optional delta list and
 * rotation about the X and Y axes. A codec decodes them from data, and a fixed default is
 * provided.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp.data.motion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.util.resource.codecs.MoreCodecs;

import java.util.List;
import java.util.Optional;

public record ParticleMotion(MolangExpression speed,
                             Optional<List<MolangExpression>> delta,
                             MolangExpression rotX,
                             MolangExpression rotY)
{


    /**
     * speed, rotation_x and rotation_y are required, so leaving one out fails the decode. The
     * delta list has no length check, so any number of expressions decodes. The keys rotation_x
     * and rotation_y fill rotX and rotY.
     */
    public static final Codec<ParticleMotion> CODEC = RecordCodecBuilder.create(
            codecInstance -> codecInstance.group(
                    MoreCodecs.MOLANG_EXPRESSION.fieldOf("speed").forGetter(ParticleMotion::speed),
                    MoreCodecs.MOLANG_EXPRESSION.listOf().optionalFieldOf("delta").forGetter(ParticleMotion::delta),
                    MoreCodecs.MOLANG_EXPRESSION.fieldOf("rotation_x").forGetter(ParticleMotion::rotX),
                    MoreCodecs.MOLANG_EXPRESSION.fieldOf("rotation_y").forGetter(ParticleMotion::rotY)
            ).apply(codecInstance, ParticleMotion::new)
    );

    /**
     * Speed is MolangExpression.ONE, there is no delta, and both rotations are
     * MolangExpression.ZERO.
     */
    public static final ParticleMotion EMPTY = new ParticleMotion(
            MolangExpression.ONE,
            Optional.empty(),
            MolangExpression.ZERO,
            MolangExpression.ZERO
    );

}
