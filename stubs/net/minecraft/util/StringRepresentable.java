// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import javax.annotation.Nullable;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public interface StringRepresentable {
    String m_7912_();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> m_216439_(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Map<String, E> byName;
        private final Codec<E> codec;

        public EnumCodec(E[] values) {
            this.byName = Arrays.stream(values).collect(Collectors.toMap(StringRepresentable::m_7912_, e -> e, (a, b) -> a));
            // Works with names only; the game's codec writes and reads the ordinal instead when
            // the ops are compressed.
            this.codec = Codec.STRING.comapFlatMap(name -> {
                E e = byName.get(name);
                return e != null ? DataResult.success(e) : DataResult.error(() -> "Unknown element name: " + name);
            }, StringRepresentable::m_7912_);
        }

        public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) { return codec.decode(ops, input); }

        public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) { return codec.encode(input, ops, prefix); }

        public E m_262792_(@Nullable String name, E fallback) { return byName.getOrDefault(name, fallback); }
    }
}
