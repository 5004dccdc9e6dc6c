/*
 * Pairs a profile type's suffix with its codec; equals compares identity only, and toString gives
 * the suffix.
 */
package com.lorsara.moviemaker.common.camera.profile;

import com.mojang.serialization.Codec;

public record CameraProfileType<T extends CameraProfile<T>>(String typeSuffix, Codec<T> codec) {
    public boolean equals(Object obj) {
        return this == obj;
    }

    public String toString() {
        return this.typeSuffix();
    }

}
