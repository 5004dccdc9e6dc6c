/*
 * Pairs each EFX effect kind with its OpenAL effect type constant, which EFXSource writes as
 * AL_EFFECT_TYPE when it creates an effect.
 */
package com.lorsara.moviemaker.api.client.audio.source.efx;

import org.lwjgl.openal.EXTEfx;

public enum EFXType {

    NULL(EXTEfx.AL_EFFECT_NULL),REVERB(EXTEfx.AL_EFFECT_REVERB), REVERB_EAX(EXTEfx.AL_EFFECT_EAXREVERB),
    CHORUS(EXTEfx.AL_EFFECT_CHORUS), DISTORTION(EXTEfx.AL_EFFECT_DISTORTION), ECHO(EXTEfx.AL_EFFECT_ECHO), FLANGER(EXTEfx.AL_EFFECT_FLANGER),
    FREQUENCY_SHIFTER(EXTEfx.AL_EFFECT_FREQUENCY_SHIFTER), PITCH_SHIFTER(EXTEfx.AL_EFFECT_PITCH_SHIFTER);

    private final int format;

    EFXType(int format){
        this.format = format;
    }

    public int asOpenAlFormat() {
        return format;
    }



}
