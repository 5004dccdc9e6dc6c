/*
 * A field-less component: CODEC decodes it to the shared INSTANCE, and apply marks the owning
 * emitter lit, a flag ParticleBillboard.render reads to choose its light value.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.apperance;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

public record ParticleLightning() implements ParticleComponent {

    public static final ParticleLightning INSTANCE = new ParticleLightning();

    public static final Codec<ParticleLightning> CODEC = Codec.unit(INSTANCE);

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {
        // The flag is set on the owner rather than the particle, so once applied, every billboard
        // particle of that emitter renders with 0xF light.
        owner.setLit(true);
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.APPEARANCE_LIGHTING;
    }
}
