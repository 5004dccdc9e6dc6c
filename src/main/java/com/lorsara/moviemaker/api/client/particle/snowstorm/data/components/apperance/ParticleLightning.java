/*
 * Lighting appearance component with no settings: a single shared instance, decoded by a unit
 * codec that yields INSTANCE for any input and reports APPEARANCE_LIGHTING.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.apperance;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

public class ParticleLightning implements ParticleComponent{

    /**
     * Every decode through CODEC returns this object, so comparing against INSTANCE by identity
     * works.
     */
    public static final ParticleLightning INSTANCE = new ParticleLightning();

    public static final Codec<ParticleLightning> CODEC = Codec.unit(INSTANCE);

    @Override
    public ParticleComponentType<?> getType(){

        return ParticleComponentTypes.APPEARANCE_LIGHTING;
    }
}
