// Replacement for ToadLib (not the library): factories for the usual config entries.
package com.lorsara.lib.api.config.entry;

import com.mojang.serialization.Codec;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public final class CommonEntries {
    private CommonEntries() {}

    public static <E> EnumEntry<E> createEnum(String key, E defaultValue, E[] values, Function<E, Component> symbol, Codec<E> codec) {
        return new EnumEntry<>(key, defaultValue, values, symbol, codec);
    }
}
