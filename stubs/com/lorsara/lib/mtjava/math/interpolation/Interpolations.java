// Replacement for the maker's MtJava library (not the library): the registered interpolations, numbered by registration order.
package com.lorsara.lib.mtjava.math.interpolation;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class Interpolations {

    private Interpolations() {}

    public static final Registry INTERPOLATIONS = new Registry();

    public static final Supplier<Interpolation> LINEAR = INTERPOLATIONS.register("linear", (a, b, t) -> a + (b - a) * t);
    public static final Supplier<Interpolation> CONSTANT = INTERPOLATIONS.register("constant", (a, b, t) -> t >= 1F ? b : a);
    public static final Supplier<Interpolation> SMOOTH = INTERPOLATIONS.register("smooth", (a, b, t) -> a + (b - a) * t * t * (3F - 2F * t));

    public static final Supplier<Interpolation> CATMULLROM = INTERPOLATIONS.register(new CatmullRom());

    public static final Codec<Interpolation> CODEC = Codec.STRING.xmap(INTERPOLATIONS::byName, Interpolation::name);

    @FunctionalInterface
    public interface Function3 { float apply(float from, float to, float t); }

    private record Named(String name, Function3 function) implements Interpolation {
        @Override
        public float interpolate(float from, float to, float t) { return function.apply(from, to, t); }
    }

    /** Uniform Catmull-Rom spline; with two values the ends are repeated as outer control points. */
    private record CatmullRom() implements Interpolation {
        @Override
        public String name() { return "catmullrom"; }

        @Override
        public float interpolate(float from, float to, float t) { return interpolate(from, from, to, to, t); }

        @Override
        public float interpolate(float p0, float p1, float p2, float p3, float t) {
            float t2 = t * t, t3 = t2 * t;
            return 0.5F * (2F * p1 + (p2 - p0) * t + (2F * p0 - 5F * p1 + 4F * p2 - p3) * t2 + (3F * p1 - p0 - 3F * p2 + p3) * t3);
        }
    }

    public static final class Registry {

        private final List<Interpolation> entries = new ArrayList<>();

        public Supplier<Interpolation> register(String name, Function3 function) { return register(new Named(name, function)); }

        public Supplier<Interpolation> register(Interpolation interpolation) {
            entries.add(interpolation);
            return () -> interpolation;
        }

        public byte getIdOrThrow(Interpolation interpolation) {
            int id = entries.indexOf(interpolation);
            if (id < 0) throw new IllegalArgumentException("Unregistered interpolation: " + interpolation);
            return (byte) id;
        }

        /** The interpolation with this id, or the first registered (linear) when there is none. */
        public Supplier<Interpolation> getOrDefault(int id) {
            Interpolation found = id >= 0 && id < entries.size() ? entries.get(id) : entries.get(0);
            return () -> found;
        }

        /** The interpolation with this name, or linear when there is none. */
        public Interpolation byName(String name) {
            for (Interpolation i : entries) if (i.name().equals(name)) return i;
            return entries.get(0);
        }
    }
}
