/*
 * Immutable bundle of a void particle's maximum lifetime, one Molang expression per axis delta
 * plus rotation, and a texture that may be absent.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp.data;

import com.lorsara.moviemaker.api.client.resource.TextureData;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;

import java.util.Optional;

public record VoidParticleData(

        float maxLifetime,

        MolangExpression deltaX,
        MolangExpression deltaY,
        MolangExpression deltaZ,

        MolangExpression rotation,

        Optional<TextureData> texture
) {}
