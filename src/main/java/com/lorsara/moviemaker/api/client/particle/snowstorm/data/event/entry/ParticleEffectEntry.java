/*
 * Names a particle effect to trigger from an event, with a placement type and an optional
 * expression, read from the keys effect, type and pre_effect_expression.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.event.entry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;

import java.util.Optional;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.util.StringRepresentable;

public record ParticleEffectEntry(String id, ParticleEffectEntry.Type type, Optional<MolangExpression> expression) {

    /**
     * effect and type are required, so an entry missing either fails to decode;
     * pre_effect_expression may be absent.
     */
    public static final Codec<ParticleEffectEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("effect").forGetter(ParticleEffectEntry::id),
            ParticleEffectEntry.Type.CODEC.fieldOf("type").forGetter(ParticleEffectEntry::type),
            MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("pre_effect_expression").forGetter(ParticleEffectEntry::expression)
    ).apply(instance, ParticleEffectEntry::new));

    @MethodsReturnNonnullByDefault
    public enum Type implements StringRepresentable {
        EMITTER("emitter"),
        EMITTER_BOUND("emitter_bound"),
        PARTICLE("particle"),
        PARTICLE_WITH_VELOCITY("particle_with_velocity");

        /**
         * Type values are read and written by the lowercase names given to each constant below,
         * which m_7912_ returns.
         */
        public static final Codec<Type> CODEC = StringRepresentable.m_216439_(Type::values);
        private final String name;

        Type(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return name;
        }
    }
}
