// Replacement for ToadLib (not the library): a config entry holding a fraction in [0, 1].
package com.lorsara.lib.api.config.entry;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.Optional;

public class PercentEntry extends ConfigEntry<Double, PercentEntry> {
    public PercentEntry(String key, double defaultValue) { super(key, defaultValue); }

    @Override public JsonElement write() { return new JsonPrimitive(get()); }

    @Override
    protected Optional<Double> read(JsonElement json) {
        return json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber() ? Optional.of(json.getAsDouble()) : Optional.empty();
    }

    @Override
    protected Double sanitize(Double value) {
        return value == null || value.isNaN() ? super.sanitize(null) : Math.max(0D, Math.min(1D, value));
    }
}
