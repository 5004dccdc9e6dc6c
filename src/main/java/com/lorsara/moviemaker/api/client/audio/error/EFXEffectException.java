/*
 * Audio error for one effect type, whose string form is appended to the message as "message -
 * 'TYPE'".
 */
package com.lorsara.moviemaker.api.client.audio.error;

import com.lorsara.moviemaker.api.client.audio.source.efx.EFXType;

public class EFXEffectException extends AudioException {
    public EFXEffectException(String messageIn, EFXType type) {
        super(messageIn + " - '" + type + "'");
    }
}
