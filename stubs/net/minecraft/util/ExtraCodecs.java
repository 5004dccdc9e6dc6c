// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util;

import com.google.common.base.Suppliers;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.function.Supplier;

public class ExtraCodecs {
    // the first alternative that reads wins
    public static <F, S> Codec<Either<F, S>> m_144639_(Codec<F> first, Codec<S> second) { return Codec.either(first, second); }

    public static <A> Codec<A> m_184415_(Supplier<Codec<A>> supplier) {
        Supplier<Codec<A>> codec = Suppliers.memoize(supplier::get);
        return new Codec<>() {
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return codec.get().decode(ops, input); }

            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return codec.get().encode(input, ops, prefix); }
        };
    }
}
