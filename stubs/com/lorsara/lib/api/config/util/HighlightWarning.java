// Replacement for ToadLib (not the library): what a config entry change needs before it takes effect.
package com.lorsara.lib.api.config.util;

public enum HighlightWarning {
    GAME_RELOAD, WORLD_RELOAD, RESOURCE_RELOAD
}
