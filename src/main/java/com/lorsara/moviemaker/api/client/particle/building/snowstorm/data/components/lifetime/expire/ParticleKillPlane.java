/*
 * Removes a live particle whose step from its old position to its current one crosses a plane
 * given by four coefficients a, b, c, d. apply evaluates a*x + b*y + c*z + d at both positions,
 * and a change of sign between the two means the plane was passed.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.components.lifetime.expire;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;

import java.util.List;

public record ParticleKillPlane(List<Float> plane) implements ParticleComponent {

    /**
     * Decodes from a bare float list rather than an object; fewer than four entries makes apply
     * throw IndexOutOfBoundsException, and entries after the fourth are ignored.
     */
    public static final Codec<ParticleKillPlane> CODEC = Codec.FLOAT.listOf().xmap(ParticleKillPlane::new, ParticleKillPlane::plane);

    @Override
    public void apply(SnowstormParticle particle, SnowstormEmitterEntity owner) {

        if(particle.isAlive()) {

            // Plane coefficients of a*x + b*y + c*z + d = 0
            final float a = plane().get(0);
            final float b = plane().get(1);
            final float c = plane().get(2);
            final float d = plane().get(3);

            double prev = a * particle.getOldPos().x() + b * particle.getOldPos().y() + c * particle.getOldPos().z() + d;
            double now = a * particle.getPos().x() + b * particle.getPos().y() + c * particle.getPos().z() + d;

            // Remove the particle once it crosses the plane
            if((prev > 0.0 && now < 0.0) || (prev < 0.0 && now > 0.0)) {
                particle.remove();
            }
        }
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.KILL_PLANE;
    }
}
