// Replacement for ToadLib (not the library): a titled page grouping the config entries registered after it.
package com.lorsara.lib.api.config.util;

import net.minecraft.network.chat.Component;

public record ConfigPage(Component title, PageSeparateLine separator) {
}
