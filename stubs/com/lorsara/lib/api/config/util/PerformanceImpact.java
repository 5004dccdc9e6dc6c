// Replacement for ToadLib (not the library): how enabling a config entry affects performance.
package com.lorsara.lib.api.config.util;

public enum PerformanceImpact {
    LOW_DECREASE, MEDIUM_DECREASE, HIGH_DECREASE, LOW_INCREASE, MEDIUM_INCREASE, HIGH_INCREASE
}
