/*
 * Pairs a curve type name with the codec for that curve.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.base;

import com.mojang.serialization.Codec;

public record ParticleCurveType<T extends ParticleCurve>(String type, Codec<T> codec) {
    
}
