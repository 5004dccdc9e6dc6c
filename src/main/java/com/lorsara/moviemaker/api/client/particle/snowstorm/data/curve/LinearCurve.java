/*
 * Linearly interpolates between evenly spaced float nodes. The Molang input is divided by the
 * horizontal range, so 0 lands on the first node and 1 on the last. The index is clamped to a
 * valid segment, and Mth.m_14179_ blends the two nodes using the fraction within that segment.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurveType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleCurveTypes;

import java.util.List;

import net.minecraft.util.Mth;

public record LinearCurve(MolangExpression input, MolangExpression range, List<Float> nodes) implements ParticleCurve {

    public static final Codec<LinearCurve> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("input").forGetter(LinearCurve::input),
                MoreCodecs.MOLANG_EXPRESSION.fieldOf("horizontal_range").forGetter(LinearCurve::range),
                Codec.FLOAT.listOf().fieldOf("nodes").forGetter(LinearCurve::nodes)
        ).apply(instance, LinearCurve::new);
    });

    @Override
    public float compute(MolangEnvironment e) {
        float input = input().get(e, "linear input compute", 0.0f);

        float range = range().get(e, "linear range compute", 1.0f);
        float normalizedInput = input / range;

        // Example with five nodes: normalized 0.6 scales to 2.4, giving nodes 2 and 3 with
        // fraction 0.4. At 1.0 the index 4 is clamped to 3, so the pair is nodes 3 and 4 with
        // fraction 1. Only the index is clamped, so inputs outside 0 to range give fractions below
        // 0 or above 1.
        int leftIndex = (int) (normalizedInput * (nodes.size() - 1));
        leftIndex = Math.max(0, Math.min(leftIndex, nodes.size() - 2));

        int rightIndex = Math.min(leftIndex + 1, nodes.size() - 1);
        float leftNode = nodes().get(leftIndex);
        float rightNode = nodes().get(rightIndex);

        return Mth.m_14179_(normalizedInput * (nodes.size() - 1) - leftIndex, leftNode, rightNode);
    }

    @Override
    public ParticleCurveType<?> getType() {
        return ParticleCurveTypes.LINEAR;
    }
}
