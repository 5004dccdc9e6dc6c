/*
 * Three-state status in which only RUNNING counts as running.
 */
package com.lorsara.moviemaker.api.utils;

public enum Status
{
    RUNNING, STOPPED, PAUSED;

    public boolean isRunning()
    {
        return this == RUNNING;
    }
}
