/*
 * Evaluates a piecewise cubic Bézier curve at a Molang input. Nodes sit at float positions, and
 * each carries a value and slope for its left side, optionally with different ones for its right
 * side. compute finds the two nodes around the input and blends the right side of the lower node
 * into the left side of the upper node.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurveType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangEnvironment;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleCurveTypes;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

public record BezierChainCurve(MolangExpression input, Map<Float, Node> nodes) implements ParticleCurve {

    public static final Codec<BezierChainCurve> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(
            MoreCodecs.MOLANG_EXPRESSION.fieldOf("input").forGetter(BezierChainCurve::input),
            Codec.unboundedMap(Codec.STRING.xmap(Float::valueOf, String::valueOf), Node.CODEC).fieldOf("nodes").forGetter(BezierChainCurve::nodes)
        ).apply(instance, BezierChainCurve::new);
    });

    @Override
    public float compute(MolangEnvironment e) {
        float input = input().get(e, "bezier chain input", 0.0f);
        // floorEntry and ceilingEntry give the nearest nodes at or below and at or above the
        // input. Below the first node the curve holds that node's left value, and above the last
        // node it holds that node's right value. An input exactly on a node returns the node's
        // left value.
        Map.Entry<Float, Node> lower = getNodes().floorEntry(input);
        Map.Entry<Float, Node> upper = getNodes().ceilingEntry(input);

        if(lower == null) return getNodes().firstEntry().getValue().valueA();
        if(upper == null) return getNodes().lastEntry().getValue().getValueB();

        if(lower.getKey().equals(upper.getKey())) return lower.getValue().valueA();

        float t0 = lower.getKey();
        float t1 = upper.getKey();
        Node n0 = lower.getValue();
        Node n1 = upper.getValue();

        // Worked example: nodes at 0 (value 0, slope 1) and 1 (value 1, slope 1) with input 0.5
        // give localT 0.5 and control points 0, 1, 0, 1, for a result of 0.375 + 0.125 = 0.5.
        float localT = (input - t0) / (t1 - t0);

        float startValue = n0.getValueB();
        float startControl = startValue + (t1 - t0) * n0.getSlopeB();

        float endValue = n1.valueA();
        float endControl = endValue - (t1 - t0) * n1.slopeA();


        return cubicBezier(startValue, startControl, endControl, endValue, localT);
    }

    @Override
    public ParticleCurveType<?> getType() {
        return ParticleCurveTypes.BEZIER_CHAIN;
    }

    /**
     * Builds a fresh sorted copy on every call, so one compute makes two or three copies.
     */
    private TreeMap<Float, Node> getNodes() {
        return new TreeMap<>(nodes());
    }

    private float cubicBezier(float p0, float p1, float p2, float p3, float t) {
        float u = 1f - t;
        return u*u*u * p0 + 3f*u*u * t * p1 + 3f*u * t*t * p2 + t*t*t * p3;
    }

    public record Node(float valueA, Optional<Float> valueB, float slopeA, Optional<Float> slopeB) {

        private static final Codec<Node> SIMPLE = RecordCodecBuilder.create(instance -> {
            return instance.group(
                    Codec.FLOAT.fieldOf("value").forGetter(Node::valueA),
                    Codec.FLOAT.fieldOf("slope").forGetter(Node::slopeA)
            ).apply(instance, (value, slope) -> new Node(value, Optional.empty(), slope, Optional.empty()));
        });

        private static final Codec<Node> EXTERNAL = RecordCodecBuilder.create(instance -> {
            return instance.group(
                    Codec.FLOAT.fieldOf("left_value").forGetter(Node::valueA),
                    Codec.FLOAT.fieldOf("right_value").forGetter(n -> n.valueB().orElse(n.valueA())),
                    Codec.FLOAT.fieldOf("left_slope").forGetter(Node::slopeA),
                    Codec.FLOAT.fieldOf("right_slope").forGetter(n -> n.slopeB().orElse(n.slopeA()))
            ).apply(instance, (leftValue, rightValue, leftSlope, rightSlope) -> new Node(leftValue, Optional.of(rightValue), leftSlope, Optional.of(rightSlope)));
        });

        /**
         * Decoding tries the simple value/slope form first and falls back to the left/right form.
         * Encoding writes the simple form only when neither right-side field is set; otherwise it
         * writes the full form, filling missing right values from the left ones.
         */
        public static final Codec<Node> CODEC = Codec.either(SIMPLE, EXTERNAL).xmap(either -> either.map(l -> l, r -> r), node -> {
            boolean symmetric = node.valueB().isEmpty() && node.slopeB().isEmpty();
            return symmetric ? Either.left(node) : Either.right(node);
        });

        public float getValueB() {
            return valueB().orElse(valueA());
        }

        public float getSlopeB() {
            return slopeB().orElse(slopeA());
        }
    }
}
