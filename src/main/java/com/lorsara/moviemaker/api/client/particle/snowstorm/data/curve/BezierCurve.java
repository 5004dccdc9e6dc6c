/*
 * Evaluates a cubic Bezier curve for particle data: a Molang input divided by a Molang range gives
 * a position t, which blends four node values with Bernstein weights. The codec builds the record
 * from named fields, and getType links it to the bezier curve type.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.MtMath;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurveType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleCurveTypes;

import java.util.List;

public record BezierCurve(MolangExpression input, MolangExpression range, List<Float> nodes) implements ParticleCurve {

    /**
     * The range is read from and written to the key horizontal_range, not range.
     */
    public static final Codec<BezierCurve> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("input").forGetter(BezierCurve::input),
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("horizontal_range").forGetter(BezierCurve::range),
                Codec.FLOAT.listOf().fieldOf("nodes").forGetter(BezierCurve::nodes)
        ).apply(instance, BezierCurve::new);
    });

    @Override
    public float compute(MolangEnvironment e) {
        float input = input().get(e, "bezier input compute", 0.0f);

        float range = range().get(e, "bezier range compute", 1.0f);
        // t is not clamped, so inputs outside 0 to range extrapolate, and a zero range gives an
        // infinite or NaN float.
        float normalizedInput = input / range;

        // Only the first four nodes are used; fewer than four makes List.get throw.
        float point0 = nodes().get(0);
        float point1 = nodes().get(1);
        float point2 = nodes().get(2);
        float point3 = nodes().get(3);

        // At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, so nodes 0, 1, 1, 0 give 0.75.
        return MtMath.pow(1 - normalizedInput, 3) * point0 + 3 * MtMath.pow(1 - normalizedInput, 2) * normalizedInput * point1 + 3 * (1 - normalizedInput) * normalizedInput * normalizedInput * point2 + normalizedInput * normalizedInput * normalizedInput * point3;
    }

    @Override
    public ParticleCurveType<?> getType() {
        return ParticleCurveTypes.BEZIER;
    }
}
