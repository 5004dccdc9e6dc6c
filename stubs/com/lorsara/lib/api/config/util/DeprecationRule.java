// Replacement for ToadLib (not the library): a condition under which a config entry does not apply, with its explanation.
package com.lorsara.lib.api.config.util;

import java.util.function.BooleanSupplier;
import net.minecraft.network.chat.Component;
import org.jetbrains.annotations.Nullable;

public class DeprecationRule {
    private final BooleanSupplier condition;
    @Nullable private Component tooltip;

    public DeprecationRule(BooleanSupplier condition) { this.condition = condition; }

    public DeprecationRule addTooltip(Component tooltip) {
        this.tooltip = tooltip;
        return this;
    }
}
