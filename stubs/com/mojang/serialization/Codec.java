// Replacement for Mojang DataFixerUpper (not the library): reads a value from, and writes it to, any DynamicOps format.
package com.mojang.serialization;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Builds every codec here on the private full helper, which views any format as DynamicOps<Object>
 * and pairs each decoded value with ops.empty(); it has none of DataFixerUpper's lifecycle methods
 * such as stable or deprecated.
 */
public interface Codec<A> {

    Codec<Boolean> BOOL = simple((ops, in) -> ops.getBooleanValue(in), (ops, v) -> ops.createBoolean(v));
    Codec<Byte> BYTE = simple((ops, in) -> ops.getNumberValue(in).map(Number::byteValue), (ops, v) -> ops.createByte(v));
    Codec<Integer> INT = simple((ops, in) -> ops.getNumberValue(in).map(Number::intValue), (ops, v) -> ops.createInt(v));
    Codec<Long> LONG = simple((ops, in) -> ops.getNumberValue(in).map(Number::longValue), (ops, v) -> ops.createLong(v));
    Codec<Float> FLOAT = simple((ops, in) -> ops.getNumberValue(in).map(Number::floatValue), (ops, v) -> ops.createFloat(v));
    Codec<Double> DOUBLE = simple((ops, in) -> ops.getNumberValue(in).map(Number::doubleValue), (ops, v) -> ops.createDouble(v));
    Codec<String> STRING = simple((ops, in) -> ops.getStringValue(in), (ops, v) -> ops.createString(v));

    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    @SuppressWarnings("unchecked")
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return full((ops, in) -> self.parse(ops, in).flatMap(a -> (DataResult<S>) to.apply(a)),
                (ops, s) -> ((DataResult<A>) from.apply(s)).flatMap(a -> self.encodeStart(ops, a)));
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return full((ops, in) -> ops.getStream(in).flatMap(stream -> {
            List<A> out = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            stream.forEach(e -> self.parse(ops, e).resultOrPartial(errors::add).ifPresent(out::add));
            List<A> list = ImmutableList.copyOf(out);
            return errors.isEmpty() ? DataResult.success(list) : DataResult.error(() -> String.join("; ", errors), list);
        }), (ops, list) -> {
            List<Object> out = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            list.forEach(a -> self.encodeStart(ops, a).resultOrPartial(errors::add).ifPresent(out::add));
            Object value = ops.createList(out.stream());
            return errors.isEmpty() ? DataResult.success(value) : DataResult.error(() -> String.join("; ", errors), value);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.optionalField(name, this);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.optionalField(name, this).xmap(o -> o.orElse(defaultValue),
                a -> a == null || a.equals(defaultValue) ? Optional.empty() : Optional.of(a));
    }

    // The type under typeKey, the value's own entries beside it (the type's codec is a map codec's, as DFU inlines those).
    default <E> MapCodec<E> dispatchMap(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return MapCodec.dispatch(typeKey, this, type, codec);
    }

    static <E> Codec<List<E>> list(Codec<E> element) {
        return element.listOf();
    }

    static <A> Codec<A> unit(A value) {
        return full((ops, in) -> DataResult.success(value), (ops, v) -> DataResult.success(ops.createMap(Map.of())));
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return full((ops, in) -> {
            DataResult<F> left = first.parse(ops, in);
            if (left.isSuccess()) {
                return left.map(Either::left);
            }
            DataResult<S> right = second.parse(ops, in);
            if (right.isSuccess()) {
                return right.map(Either::right);
            }
            return DataResult.error(() -> "Failed to parse either. First: " + left.error().get().message() + "; Second: " + right.error().get().message());
        }, (ops, e) -> e.map(l -> first.encodeStart(ops, l), r -> second.encodeStart(ops, r)));
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return full((ops, in) -> ops.getMapValues(in).flatMap(entries -> {
            Map<K, V> out = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            entries.forEach(p -> {
                Optional<K> k = keyCodec.parse(ops, p.getFirst()).resultOrPartial(errors::add);
                Optional<V> v = p.getSecond() == null ? Optional.empty() : valueCodec.parse(ops, p.getSecond()).resultOrPartial(e -> errors.add(p.getFirst() + ": " + e));
                if (k.isPresent() && v.isPresent()) {
                    out.put(k.get(), v.get());
                }
            });
            Map<K, V> map = ImmutableMap.copyOf(out);
            return errors.isEmpty() ? DataResult.success(map) : DataResult.error(() -> String.join("; ", errors), map);
        }), (ops, map) -> {
            Map<Object, Object> out = new LinkedHashMap<>();
            List<String> errors = new ArrayList<>();
            map.forEach((k, v) -> {
                Optional<Object> key = keyCodec.encodeStart(ops, k).resultOrPartial(errors::add);
                Optional<Object> value = valueCodec.encodeStart(ops, v).resultOrPartial(errors::add);
                if (key.isPresent() && value.isPresent()) {
                    out.put(key.get(), value.get());
                }
            });
            Object value = ops.createMap(out);
            return errors.isEmpty() ? DataResult.success(value) : DataResult.error(() -> String.join("; ", errors), value);
        });
    }

    private static <A> Codec<A> simple(BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder, BiFunction<DynamicOps<Object>, A, Object> encoder) {
        return full(decoder, (ops, a) -> DataResult.success(encoder.apply(ops, a)));
    }

    // Builds a codec from format-independent functions (values of every format handled as Object).
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <A> Codec<A> full(BiFunction<DynamicOps<Object>, Object, DataResult<A>> decoder, BiFunction<DynamicOps<Object>, A, DataResult<Object>> encoder) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return decoder.apply((DynamicOps) ops, input).map(a -> Pair.of(a, ops.empty()));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                // The prefix argument is ignored, so the bare encoded value comes back, whereas
                // DataFixerUpper's codecs merge their output into the given prefix.
                return (DataResult<T>) (DataResult) encoder.apply((DynamicOps) ops, input);
            }
        };
    }
}
