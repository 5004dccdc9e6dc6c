/*
 * Lets a mutable object read itself from JSON. The element is parsed with codec(), any error is
 * logged under elementNaming(), and a successful result is passed to the Consumer from load().
 */
package com.lorsara.moviemaker.api.util.resource.codecs;

import com.google.gson.JsonElement;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Consumer;

import org.jetbrains.annotations.ApiStatus;

public interface ProcessedClassCodec<T> extends ProcessedCodec<T> {

    Consumer<T> load();

    @Override
    default @ApiStatus.NonExtendable void load(JsonElement element) {
        DataResult<T> result = this.codec().parse(JsonOps.INSTANCE, element);
        // On a failed parse only the log message is produced; result() is then empty, so the
        // consumer is not called.
        result.error().ifPresent(partialResult -> MovieMaker.LOGGER.error("Failed to load '{}' : '{}'", this.elementNaming(), partialResult.message()));
        result.result().ifPresent(this.load());
    }
}
