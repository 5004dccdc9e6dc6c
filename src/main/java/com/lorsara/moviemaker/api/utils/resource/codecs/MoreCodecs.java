/*
 * Holds shared serialization codecs: fixed-shape vectors written as plain number lists, Molang
 * expressions written as either a number or source text, a keyframe map keyed by float strings,
 * and a helper that forces lists to one length. Each codec is built by mapping a simpler built-in
 * codec in both directions, so decoding and encoding stay symmetric except where noted on the
 * individual codecs.
 */
package com.lorsara.moviemaker.api.utils.resource.codecs;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec2i;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.lib.mtjava.math.vec.Vec3i;
import com.lorsara.lib.mtjava.math.vec.Vec4i;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.core.node.MolangConstantNode;
import com.lorsara.moviemaker.core.MovieMaker;

import it.unimi.dsi.fastutil.floats.Float2ObjectMap;
import it.unimi.dsi.fastutil.floats.Float2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.List;
import java.util.Map;

import net.minecraft.Util;
import net.minecraft.util.Mth;

public class MoreCodecs {

    /**
     * The list is handed straight to the vector constructor and read back through values(), so
     * this codec does no length check of its own.
     */
    public static final Codec<Vec2f> VEC_2F = Codec.FLOAT.listOf().xmap(Vec2f::new, Vec2f::values);
    public static final Codec<Vec3f> VEC_3F = Codec.FLOAT.listOf().xmap(Vec3f::new, Vec3f::values);

    public static final Codec<Vec2i> VEC_2I = Codec.INT.listOf().xmap(Vec2i::new, Vec2i::values);
    public static final Codec<Vec3i> VEC_3I = Codec.INT.listOf().xmap(Vec3i::new, Vec3i::values);
    public static final Codec<Vec4i> VEC_4I = Codec.INT.listOf().xmap(Vec4i::new, Vec4i::values);

    /**
     * A JSON number becomes MolangExpression.of(value) and a string is compiled with safeCompile;
     * on encode, a MolangConstantNode is written back as its bare number and any other expression
     * as its toString() text.
     */
    public static final Codec<MolangExpression> MOLANG_EXPRESSION = Codec.either(Codec.FLOAT, Codec.STRING)
            .xmap(either -> either.map(
                            value -> MolangExpression.of(value),
                            source -> MovieMaker.MOLANG_COMPILER.safeCompile(source)
                    ),
                    expr -> expr instanceof MolangConstantNode constant
                            ? Either.left(constant.value())
                            : Either.right(expr.toString())
            ).flatXmap(DataResult::success, DataResult::success);

    /**
     * Keys travel as strings and are turned into floats on decode, for example "0.25" becomes
     * 0.25f and Float.toString gives "0.25" again on encode.
     */
    public static final Codec<Map<Float, String>> INTERPOLATION_MAP = Codec.unboundedMap(Codec.STRING, Codec.STRING).xmap(
            map -> {
                Float2ObjectMap<String> m = new Float2ObjectOpenHashMap<>();
                map.forEach((key, value) -> {
                    float f;
                    try {
                        // The parsed key is passed to Mth.m_14036_ together with 0 and 1 before it
                        // is stored.
                        f = Mth.m_14036_(Float.parseFloat(key), 0, 1);
                    } catch (NumberFormatException exp) {
                        // A key that does not parse as a float, such as "end", is stored under 1;
                        // if several keys end up as the same float, whichever is visited last
                        // replaces the earlier value.
                        f = 1;
                    }
                    m.put(f, value);
                });
                return m;
            },
            map -> {
                Object2ObjectMap<String, String> m1 = new Object2ObjectOpenHashMap<>();
                map.forEach((key, value) -> m1.put(Float.toString(key), value));
                return m1;
            });

    /**
     * Decoding hands the list and the expected size to Util.m_143795_, which supplies the
     * DataResult.
     */
    public static <T> Codec<List<T>> fixedList(Codec<T> codec, int size) {
        return codec.listOf().comapFlatMap(
                list -> Util.m_143795_(list, size),
                l -> {
                    // On encode, a list longer than size is cut down to its first size elements,
                    // so [1, 2, 3] with size 2 is written as [1, 2].
                    if(l.size() != size) return l.subList(0, size);
                    return l;
                });
    }
}
