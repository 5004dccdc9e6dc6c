/*
 * Emitter initialisation component holding two optional Molang expressions, read from
 * creation_expression and per_update_expression. Either key may be missing, and a missing key
 * decodes to an empty Optional. getType ties the record to ParticleComponentTypes.EMITTER_INIT.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.Optional;

public record EmitterInit(Optional<MolangExpression> creation, Optional<MolangExpression> update) implements ParticleComponent {

    /**
     * Field names follow the Snowstorm json keys; the record accessors creation and update serve
     * as getters when encoding.
     */
    public static final Codec<EmitterInit> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("creation_expression").forGetter(EmitterInit::creation),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("per_update_expression").forGetter(EmitterInit::update))
        .apply(instance, EmitterInit::new));

    public ParticleComponentType<?> getType(){

        return ParticleComponentTypes.EMITTER_INIT;
    }
}
