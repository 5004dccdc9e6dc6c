/*
 * Base contract for an object that can write itself to JSON through its own codec and can
 * optionally be reloaded from a JSON element. save encodes the object, logs any failure by
 * elementNaming(), and writes the resulting tree with MovieMaker.GSON.
 */
package com.lorsara.moviemaker.api.utils.resource.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.lorsara.moviemaker.core.MovieMaker;

import java.io.FileWriter;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.OverrideOnly
public interface ProcessedCodec<T> {

    Codec<T> codec();

    String elementNaming();

    default void save(FileWriter writer) throws JsonIOException {
        // The object encodes itself: this is cast to T, so an implementor has to be an instance of
        // the type its codec handles.
        DataResult<JsonElement> result = this.codec().encodeStart(JsonOps.INSTANCE, (T) this);
        result.error().ifPresent(partialResult -> MovieMaker.LOGGER.error("Failed to save to .json '{}' : '{}'",
                    this.elementNaming(), partialResult.message()));

        // Nothing is written to the writer when encoding fails; the only trace of the failure is
        // the error log above.
        result.result().ifPresent(element -> {
            MovieMaker.GSON.toJson(element, writer);
            MovieMaker.LOGGER.debug("'{}' successfully saved to .json.", elementNaming());
        });

    }

    /**
     * Does nothing by default; the class and record variants both override it.
     */
    default void load(JsonElement element) {}

}
