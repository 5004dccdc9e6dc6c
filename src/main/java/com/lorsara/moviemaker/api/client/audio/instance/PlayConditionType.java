/*
 * Pairs a Codec with the concrete condition type that it encodes and decodes.
 */
package com.lorsara.moviemaker.api.client.audio.instance;

import com.mojang.serialization.Codec;

public record PlayConditionType<T extends PlayCondition>
        (Codec<T> codec) {}
