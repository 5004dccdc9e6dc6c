/*
 * Checked, abstract base for audio errors; subclasses build the message and may attach a cause.
 */
package com.lorsara.moviemaker.api.client.audio.error;

public abstract class AudioException extends Exception {
    public AudioException(String message) {
        super(message);
    }

    public AudioException(String message, Throwable cause) {
        super(message, cause);
    }
}
