// Replacement for ToadLib (not the library): a mod's config, a list of pages and entries kept in one JSON file; entry changes are saved to it.
package com.lorsara.lib.api.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsara.lib.api.config.entry.ConfigEntry;
import com.lorsara.lib.api.config.util.ConfigPage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ToadConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("ToadLib");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Supplier<String> name;
    private final List<Object> layout = new ArrayList<>();
    private final List<ConfigEntry<?, ?>> entries = new ArrayList<>();
    @Nullable private Path file;
    private boolean loading;

    protected ToadConfig(Supplier<String> name) { this.name = name; }

    public String name() { return name.get(); }

    public Component title() { return Component.m_237113_(name()); }

    public ConfigPage register(ConfigPage page) {
        layout.add(page);
        return page;
    }

    public <E extends ConfigEntry<?, ?>> E register(E entry) {
        if (entries.stream().anyMatch(e -> e.key().equals(entry.key()))) throw new IllegalArgumentException("Duplicate config entry '" + entry.key() + "' in " + name());
        entry.bind(this::save);
        entries.add(entry);
        layout.add(entry);
        return entry;
    }

    /** Binds the config to its file: reads the values it holds (a missing or broken file gives the defaults), then writes the file back complete. */
    void load(Path file) {
        this.file = file;
        loading = true;
        entries.forEach(e -> e.load(null));
        try {
            if (Files.exists(file)) {
                try {
                    JsonElement root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
                    if (!root.isJsonObject()) throw new IllegalStateException("not a JSON object");
                    JsonObject json = root.getAsJsonObject();
                    for (ConfigEntry<?, ?> entry : entries) {
                        JsonElement value = json.get(entry.key());
                        if (!entry.load(value)) LOGGER.warn("Config '{}': invalid value {} for '{}', using '{}'", name(), value, entry.key(), entry.get());
                    }
                } catch (Exception e) {
                    LOGGER.error("Config '{}': unreadable file '{}', keeping a copy and writing defaults", name(), file, e);
                    Files.copy(file, file.resolveSibling(file.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            LOGGER.error("Config '{}': failed to read '{}'", name(), file, e);
        } finally {
            loading = false;
        }
        save();
    }

    /** Writes every entry's current value to the file (nothing before the config is bound to one). */
    public void save() {
        if (file == null || loading) return;
        JsonObject json = new JsonObject();
        entries.forEach(e -> json.add(e.key(), e.write()));
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(json) + "\n", StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Config '{}': failed to write '{}'", name(), file, e);
        }
    }
}
