/*
 * Three-state run status in which only RUNNING counts as running; PAUSED and STOPPED both report
 * false.
 */
package com.lorsara.moviemaker.api.util;

public enum Status {
    RUNNING,
    STOPPED,
    PAUSED;

    public boolean isRunning() {
        return this == RUNNING;
    }
}
