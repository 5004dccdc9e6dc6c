/*
 * Audio error that names the device involved by adding a suffix to the message, so "open failed"
 * with device "main" reads "open failed - by 'main'".
 */
package com.lorsara.moviemaker.api.client.audio.error;

public class DeviceException extends AudioException {

    public DeviceException(String messageIn, String device) {
        super(messageIn + " - by '" + device + "'");
    }

    public DeviceException(String messageIn, String device, Throwable causeIn) {
        super(messageIn + " - by '" + device + "'", causeIn);
    }
}
