/*
 * Marker for a decoded particle component, which reports the ParticleComponentType it belongs to.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.base;

public interface ParticleComponent {

    ParticleComponentType<?> getType();
}
