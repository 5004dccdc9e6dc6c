// Replacement for ToadLib (not the library): the line style drawn above a config page.
package com.lorsara.lib.api.config.util;

public enum PageSeparateLine {
    CIRCLE, EMPTY_CIRCLE, EQUALS
}
