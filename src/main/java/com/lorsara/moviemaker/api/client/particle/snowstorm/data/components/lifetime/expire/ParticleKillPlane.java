/*
 * Wraps the float coefficients of a kill plane, decoded straight from a bare list instead of an
 * object with named keys.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.expire;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.List;

public record ParticleKillPlane(
        List<Float> plane

        ) implements ParticleComponent {

    /**
     * MoreCodecs.fixedList is given a size of 4. xmap wraps the decoded list in the record, and
     * plane unwraps it again when encoding.
     */
    public static final Codec<ParticleKillPlane> CODEC = MoreCodecs.fixedList(Codec.FLOAT, 4).xmap(ParticleKillPlane::new, ParticleKillPlane::plane);

    @Override
    public ParticleComponentType<?> getType() {

        return ParticleComponentTypes.KILL_PLANE;
    }
}
