/*
 * Maps plain string names to particle curve types, filled when the class loads by the four
 * constants below. register pairs a name with a Codec and stores it, and getType looks a name up,
 * logging an error and returning null when the name is missing.
 */
package com.lorsara.moviemaker.client.init;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurveType;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve.BezierChainCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve.BezierCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve.CatmullRomCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.curve.LinearCurve;
import com.lorsara.moviemaker.core.MovieMaker;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

public class ParticleCurveTypes {

    /**
     * Keys are bare strings such as "catmull_rom", without a namespace.
     */
    private static final Map<String, ParticleCurveType<? extends ParticleCurve>> REGISTRY = new Object2ObjectOpenHashMap<>();

    public static final ParticleCurveType<BezierChainCurve> BEZIER_CHAIN = register("bezier_chain", BezierChainCurve.CODEC);
    public static final ParticleCurveType<CatmullRomCurve> CATMULLROM = register("catmull_rom", CatmullRomCurve.CODEC);
    public static final ParticleCurveType<BezierCurve> BEZIER = register("bezier", BezierCurve.CODEC);
    public static final ParticleCurveType<LinearCurve> LINEAR = register("linear", LinearCurve.CODEC);

    public static <T extends ParticleCurve> ParticleCurveType<T> register(String name, Codec<T> codec){

        ParticleCurveType<T> type = new ParticleCurveType<>(name, codec);
        // A duplicate name replaces the earlier entry, while the constant that held the old type
        // keeps its own object.
        REGISTRY.put(name, type);
        return type;
    }

    /**
     * The cast to T is unchecked, so requesting the wrong curve class for a valid name fails only
     * where the result is used.
     */
    public static <T extends ParticleCurve> ParticleCurveType<T> getType(String id){
        var type = REGISTRY.get(id);
        if(type == null){
            MovieMaker.LOGGER.error("Particle curve type: '{}' doesn't exists!", id);
            return null;
        }
        //noinspection unchecked
        return (ParticleCurveType<T>) type;
    }
}
