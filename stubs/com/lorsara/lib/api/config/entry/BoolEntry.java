// Replacement for ToadLib (not the library): an on/off config entry.
package com.lorsara.lib.api.config.entry;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.Optional;

public class BoolEntry extends ConfigEntry<Boolean, BoolEntry> {
    public BoolEntry(String key, boolean defaultValue) { super(key, defaultValue); }

    @Override public JsonElement write() { return new JsonPrimitive(get()); }

    @Override
    protected Optional<Boolean> read(JsonElement json) {
        return json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean() ? Optional.of(json.getAsBoolean()) : Optional.empty();
    }
}
