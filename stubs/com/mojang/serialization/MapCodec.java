// Replacement for Mojang DataFixerUpper (not the library): reads and writes a value as entries of a map (a record's fields).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Works on plain Map<String, T> entries, where DataFixerUpper's MapCodec uses MapLike views and
 * RecordBuilder, and has no keys method or compressed form.
 */
public abstract class MapCodec<A> {

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    // Adds this value's entries to `out`.
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) {
                return self.decode(ops, input).map(to);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> out) {
                return self.encode(from.apply(input), ops, out);
            }
        };
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<String, T> map = new LinkedHashMap<>();
                    entries.forEach(p -> ops.getStringValue(p.getFirst()).result().ifPresent(k -> {
                        if (p.getSecond() != null && !p.getSecond().equals(ops.empty())) {
                            map.put(k, p.getSecond());
                        }
                    }));
                    return self.decode(ops, map).map(a -> Pair.of(a, ops.empty()));
                });
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                // A fresh map is built and the prefix ignored, where DataFixerUpper merges the
                // entries into the prefix.
                return self.encode(input, ops, new LinkedHashMap<>()).map(map -> {
                    Map<T, T> out = new LinkedHashMap<>();
                    map.forEach((k, v) -> out.put(ops.createString(k), v));
                    return ops.createMap(out);
                });
            }
        };
    }

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in " + input.keySet());
                }
                return codec.parse(ops, value);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out) {
                return codec.encodeStart(ops, input).map(t -> {
                    out.put(name, t);
                    return out;
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    static <K, E> MapCodec<E> dispatch(String typeKey, Codec<K> keyCodec, Function<? super E, ? extends K> type, Function<? super K, ? extends Codec<? extends E>> codec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<E> decode(DynamicOps<T> ops, Map<String, T> input) {
                Map<T, T> map = new LinkedHashMap<>();
                input.forEach((k, v) -> map.put(ops.createString(k), v));
                return field(typeKey, keyCodec).decode(ops, input).flatMap(k -> ((Codec<E>) codec.apply(k)).parse(ops, ops.createMap(map)));
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(E input, DynamicOps<T> ops, Map<String, T> out) {
                K k = type.apply(input);
                return keyCodec.encodeStart(ops, k).flatMap(key -> ((Codec<E>) codec.apply(k)).encodeStart(ops, input)
                        .flatMap(ops::getMapValues).map(entries -> {
                            out.put(typeKey, key);
                            entries.forEach(p -> ops.getStringValue(p.getFirst()).result().ifPresent(name -> out.put(name, p.getSecond())));
                            return out;
                        }));
            }
        };
    }

    // Lenient, as in 1.20.1: a missing or malformed value decodes as empty.
    static <A> MapCodec<Optional<A>> optionalField(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return DataResult.success(value == null ? Optional.empty() : codec.parse(ops, value).result());
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> out) {
                return input.isEmpty() ? DataResult.success(out) : field(name, codec).encode(input.get(), ops, out);
            }
        };
    }
}
