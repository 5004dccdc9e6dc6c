/*
 * A value computed as a float from a Molang environment, tagged with its curve type.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;

public interface ParticleCurve {

    float compute(MolangEnvironment environment);

    ParticleCurveType<?> getType();
}
