/*
 * Invocation label a component type carries; ParticleComponent.getInvokeArg reads it from the
 * type.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base;

public enum ParticleInvokeArgument {
    INIT, TICK, RENDER
}
