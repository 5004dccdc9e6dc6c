/*
 * Evaluates a Catmull-Rom spline over evenly spaced float nodes. The Molang input is divided by
 * the horizontal range, so 0 maps to the first interior node and 1 to the last interior node.
 * compute picks a window of four consecutive nodes and a local position between the middle two,
 * then hands the blend to Interpolations.CATMULLROM.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.interpolation.Interpolations;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurveType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleCurveTypes;

import java.util.List;

public record CatmullRomCurve(MolangExpression input, MolangExpression range, List<Float> nodes) implements ParticleCurve {

    public static final Codec<CatmullRomCurve> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("input").forGetter(CatmullRomCurve::input),
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("horizontal_range").forGetter(CatmullRomCurve::range),
                Codec.FLOAT.listOf().fieldOf("nodes").forGetter(CatmullRomCurve::nodes)
        ).apply(instance, CatmullRomCurve::new);
    });

    @Override
    public float compute(MolangEnvironment e) {
        float input = input().get(e, "catmull-rom input compute", 1.0f);

        float range = range().get(e, "catmull-rom range compute", 1.0f);
        float normalizedInput = input / range;

        // First and last nodes only act as outer control points
        int effectiveSize = nodes().size() - 2;

        // Example with six nodes: effectiveSize is 4, and a normalized input of 0.5 scales to 1.5.
        // index1 becomes 2, the window is nodes 1 to 4, and x is 0.5. At input 1.0 the clamp keeps
        // index1 at 3, so the window ends at the last node and x is 1.
        int index1 = (int) (normalizedInput * (effectiveSize - 1));

        index1 = Math.max(index1, 0);
        index1 = Math.min(index1, effectiveSize - 2) + 1;

        int index0 = index1 - 1;
        int index2 = index1 + 1;
        int index3 = index1 + 2;

        float point0 = nodes().get(index0);
        float point1 = nodes().get(index1);
        float point2 = nodes().get(index2);
        float point3 = nodes().get(index3);

        float x = normalizedInput * (effectiveSize - 1) - (index1 - 1);

        return Interpolations.CATMULLROM.get().interpolate(point0, point1, point2, point3, x);
    }

    @Override
    public ParticleCurveType<?> getType() {
        return ParticleCurveTypes.CATMULLROM;
    }
}
