/*
 * Gives a particle a tint and computes it as a SimpleARGB each time getColor is called. The nested
 * Color record carries one of three forms: four Molang expressions, four fixed floats, or a map of
 * hex strings sampled at an interpolant. Color.CODEC reads either a four-element array or a
 * gradient object, and when writing it chooses the object form only if an interpolant is present.
 * getColor tries the gradient first, then the expressions, then the fixed floats, and returns
 * white when none of them is set.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.apperance;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec4f;
import com.lorsara.lib.mtjava.math.vec.base.FloatVec;
import com.lorsara.lib.mtjava.util.SimpleARGB;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.MolangUtil;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import it.unimi.dsi.fastutil.floats.FloatImmutableList;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;

public record ParticleTinting(Color color) implements ParticleComponent {

    /**
     * Default tint: a Color whose only set field is the fixed value list 1, 1, 1, 1.
     */
    public static final ParticleTinting EMPTY = new ParticleTinting(Color.EMPTY);

    /**
     * The single "color" key takes whichever shape Color.CODEC accepts, either a four-element
     * array or a gradient object.
     */
    public static final Codec<ParticleTinting> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Color.CODEC.fieldOf("color").forGetter(ParticleTinting::color)
    ).apply(instance, ParticleTinting::new));

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.APPEARANCE_TINTING;
    }

    public record Color(Optional<List<MolangExpression>> expression,
                        Optional<List<Float>> solid,
                        Optional<MolangExpression> interpolant,
                        Optional<Map<Float, String>> gradient) {

        /**
         * Entries are in red, green, blue, alpha order, because getColor reads index 3 as alpha.
         */
        private static final FloatImmutableList DEFAULT_SOLID = new FloatImmutableList(new float[]{1, 1, 1, 1});

        private static final Color EMPTY = new Color(Optional.empty(),
                Optional.of(DEFAULT_SOLID),
                Optional.empty(),
                Optional.empty());

        /**
         * The combined codec yields an Either whose left side is exactly four Molang expressions
         * and whose right side is exactly four floats. Decoding fills the matching Optional and
         * leaves both gradient fields empty. Encoding writes the expressions when present,
         * otherwise the fixed floats, otherwise DEFAULT_SOLID.
         */
        private static final Codec<Color> ARRAY = ExtraCodecs.m_144639_(MoreCodecs.fixedList(MoreCodecs.MOLANG_EXPRESSION, 4),
                MoreCodecs.fixedList(Codec.FLOAT, 4)).xmap(e -> new Color(e.left(), e.right(), Optional.empty(), Optional.empty()), color -> {

                    if(color.expression().isPresent()) {
                        return Either.left(color.expression().get());
                    }

                    return Either.right(color.solid().orElse(DEFAULT_SOLID));
                });

        /**
         * Both keys are optional, so an object with neither one still decodes, to a Color with all
         * four fields empty, which getColor returns as white.
         */
        private static final Codec<Color> GRADIENT = RecordCodecBuilder.create(inst ->
                inst.group(
                        MoreCodecs.MOLANG_EXPRESSION.optionalFieldOf("interpolant").forGetter(Color::interpolant),
                        MoreCodecs.INTERPOLATION_MAP.optionalFieldOf("gradient").forGetter(Color::gradient)
                ).apply(inst, (interpolant, gradient) ->
                        new Color(Optional.empty(), Optional.empty(), interpolant, gradient)));

        /**
         * Decoding returns whichever side matched, unchanged. Encoding looks only at whether an
         * interpolant is present.
         */
        public static final Codec<Color> CODEC = ExtraCodecs
                .m_144639_(ARRAY, GRADIENT)
                .xmap(
                        either -> either.map(c -> c, c -> c),
                        color -> color.interpolant().isPresent() ? Either.right(color) : Either.left(color));

        /**
         * pt serves as the gradient position when no interpolant expression is set, and is passed
         * along when the expressions are evaluated.
         */
        public SimpleARGB getColor(MolangRuntime runtime, float pt) {

            if(gradient().isPresent()) {
                Map<Float, String> map = gradient().get();

                // The keys are sorted in ascending order so that adjacent pairs bracket ranges,
                // whatever order the map iterates in.
                List<Float> keys = map.keySet().stream()
                        .sorted()
                        .toList();

                // Without an interpolant expression, pt itself is the position on the gradient.
                float interpolant = interpolant().map(exp -> exp.get(runtime, "interpolant compute", pt)).orElse(pt);

                float lowerKey = keys.get(0);
                float upperKey = keys.get(keys.size() - 1);

                // Picks the first adjacent pair with k1 <= interpolant <= k2. For example, with
                // keys [0, 0.5, 1] and an interpolant of 0.7, this gives lower 0.5 and upper 1.
                for(int i = 0; i < keys.size() - 1; i++) {
                    float k1 = keys.get(i);
                    float k2 = keys.get(i + 1);

                    if(interpolant >= k1 && interpolant <= k2) {
                        lowerKey = k1;
                        upperKey = k2;
                        break;
                    }
                }

                // Обработка случаев, когда interpolant вне диапазона
                if(interpolant <= keys.get(0)) {
                    // Also catches an interpolant exactly equal to the first key, replacing the
                    // pair the loop found with that single key. For example, an interpolant of -1
                    // with keys [0, 1] returns key 0's colour unblended.
                    lowerKey = upperKey = keys.get(0);
                } else if(interpolant >= keys.get(keys.size() - 1)) {
                    lowerKey = upperKey = keys.get(keys.size() - 1);
                }

                String lowerHex = map.get(lowerKey);
                String upperHex = map.get(upperKey);

                int color;
                // Equal keys mean an exact or clamped hit. Taking one colour here also avoids
                // dividing by zero in the formula for t.
                if(lowerKey == upperKey) {
                    color = parseHEX(lowerHex);
                } else {
                    // Gives the fraction between the two keys. For example, (0.7 - 0.5) / (1 -
                    // 0.5) = 0.4.
                    float t = (interpolant - lowerKey) / (upperKey - lowerKey);
                    color = interpolateColor(parseHEX(lowerHex), parseHEX(upperHex), t);
                }

                return new SimpleARGB(color);
            }

            if(expression().isPresent()) {
                // The four expressions become x, y, z and w in list order. Vec4f(1f) is the
                // fallback vector passed in.
                Vec4f color = MolangUtil.vecFromExpression(runtime, "particle color compute", new Vec4f(1f), expression().get());
                // The fourth expression (w) becomes alpha and the first three become red, green
                // and blue, the same order as the fixed floats.
                return new SimpleARGB(color.w(), color.x(), color.y(), color.z());
            }

            if(solid().isPresent()) {
                List<Float> solidCol = solid().get();

                SimpleARGB argb;
                try {
                    // Uses the same order as the expressions, with index 3 as alpha.
                    argb = new SimpleARGB(solidCol.get(3), solidCol.get(0), solidCol.get(1), solidCol.get(2));

                } catch (Exception e) {
                    // Any exception while reading the four entries or building the colour yields
                    // white rather than propagating out of getColor.
                    argb = SimpleARGB.WHITE;
                }

                return argb;
            }

            return SimpleARGB.WHITE;
        }

        /**
         * Splits both packed ARGB ints into 8-bit channels, combines each pair with t through
         * Mth.m_269140_, and repacks them with alpha in the top byte.
         */
        private int interpolateColor(int lowerColor, int upperColor, float t) {
            int lowerAlpha = ((lowerColor >> 24) & 0xFF);
            int lowerRed = ((lowerColor >> 16) & 0xFF);
            int lowerGreen = ((lowerColor >> 8) & 0xFF);
            int lowerBlue = (lowerColor & 0xFF);

            int upperAlpha = ((upperColor >> 24) & 0xFF);
            int upperRed = ((upperColor >> 16) & 0xFF);
            int upperGreen = ((upperColor >> 8) & 0xFF);
            int upperBlue = (upperColor & 0xFF);

            int interpAlpha = Mth.m_269140_(t, lowerAlpha, upperAlpha);
            int interpRed = Mth.m_269140_(t, lowerRed, upperRed);
            int interpGreen = Mth.m_269140_(t, lowerGreen, upperGreen);
            int interpBlue = Mth.m_269140_(t, lowerBlue, upperBlue);

            return (interpAlpha << 24) | (interpRed << 16) | (interpGreen << 8) | interpBlue;
        }

        /**
         * Removes every '#' and prefixes "ff" to six-digit strings, making RGB-only colours fully
         * opaque, while eight-digit strings keep their own alpha byte. Parsing as a long lets
         * values above 7fffffff, such as ff000000, parse without overflow, and the int cast keeps
         * the low 32 bits.
         */
        private int parseHEX(String hexColor) {
            hexColor = hexColor.replace("#", "");

            if(hexColor.length() == 6) {
                hexColor = "ff" + hexColor;
            }

            return (int) Long.parseLong(hexColor, 16);
        }

    }
}
