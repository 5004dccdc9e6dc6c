/*
 * Marks a particle as using local space. The component carries no data, so one shared instance
 * stands for every use.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.motion;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

public class ParticleLocalSpace implements ParticleComponent {

    public static final ParticleLocalSpace INSTANCE = new ParticleLocalSpace();

    /**
     * Codec.unit yields INSTANCE on every decode without reading any fields.
     */
    public static final Codec<ParticleLocalSpace> CODEC = Codec.unit(INSTANCE);

    @Override
    public ParticleComponentType<?> getType() {

        return ParticleComponentTypes.LOCAL_SPACE;
    }
}
