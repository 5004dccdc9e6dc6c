package com.lorsara.moviemaker.api.client.audio.source.efx;

public enum EFXType {

    NULL(0),REVERB(1), REVERB_EAX(0x8000),
    CHORUS(2), DISTORTION(3), ECHO(4), FLANGER(5),
    FREQUENCY_SHIFTER(6), PITCH_SHIFTER(8);

    private final int format;

    EFXType(int format){
        this.format = format;
    }

    public int asOpenAlFormat() {
        return format;
    }



}
