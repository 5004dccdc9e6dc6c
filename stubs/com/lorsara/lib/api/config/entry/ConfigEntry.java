// Replacement for ToadLib (not the library): a named config value with its default, its description and markers; changes are reported to the owning config, which saves them.
package com.lorsara.lib.api.config.entry;

import com.google.gson.JsonElement;
import com.lorsara.lib.api.config.util.DeprecationRule;
import com.lorsara.lib.api.config.util.HighlightWarning;
import com.lorsara.lib.api.config.util.PerformanceImpact;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

public abstract class ConfigEntry<T, S extends ConfigEntry<T, S>> {
    private final String key;
    private final T defaultValue;
    private T value;
    private Runnable onChange = () -> {};
    @Nullable private Component title;
    @Nullable private Component description;
    @Nullable private HighlightWarning warning;
    @Nullable private PerformanceImpact impact;
    private final List<DeprecationRule> deprecationRules = new ArrayList<>();

    protected ConfigEntry(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public String key() { return key; }

    public T get() { return value; }

    public void setValue(T value) {
        T next = sanitize(value);
        if (next.equals(this.value)) return;
        this.value = next;
        onChange.run();
    }

    public S addTitle(Component title) { this.title = title; return self(); }
    public S addDescription(Component description) { this.description = description; return self(); }
    public S withWarning(HighlightWarning warning) { this.warning = warning; return self(); }
    public S withPerformanceImpact(PerformanceImpact impact) { this.impact = impact; return self(); }
    public S addDeprecationRule(DeprecationRule rule) { deprecationRules.add(rule); return self(); }

    /** The owning config: notified after each change of the value. */
    public void bind(Runnable onChange) { this.onChange = onChange; }

    /** Takes the value a config file holds (the default when it holds none), without reporting a change; false when the element is unusable. */
    public boolean load(@Nullable JsonElement json) {
        this.value = defaultValue;
        if (json == null) return true;
        Optional<T> read;
        try {
            read = read(json);
        } catch (RuntimeException e) {
            read = Optional.empty();
        }
        read.ifPresent(v -> this.value = sanitize(v));
        return read.isPresent();
    }

    public abstract JsonElement write();

    protected abstract Optional<T> read(JsonElement json);

    protected T sanitize(T value) { return value == null ? defaultValue : value; }

    @SuppressWarnings("unchecked")
    private S self() { return (S) this; }
}
