// Replacement for ToadLib (not the library): a config entry choosing one of a fixed set of values, stored through its codec.
package com.lorsara.lib.api.config.entry;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class EnumEntry<E> extends ConfigEntry<E, EnumEntry<E>> {
    private final List<E> values;
    private final Function<E, Component> symbol;
    private final Codec<E> codec;

    public EnumEntry(String key, E defaultValue, E[] values, Function<E, Component> symbol, Codec<E> codec) {
        super(key, defaultValue);
        this.values = List.of(values);
        this.symbol = symbol;
        this.codec = codec;
    }

    @Override public JsonElement write() { return codec.encodeStart(JsonOps.INSTANCE, get()).result().orElse(JsonNull.INSTANCE); }

    @Override protected Optional<E> read(JsonElement json) { return codec.parse(JsonOps.INSTANCE, json).result().filter(values::contains); }

    @Override protected E sanitize(E value) { return values.contains(value) ? value : super.sanitize(null); }
}
