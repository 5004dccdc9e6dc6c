/*
 * Lets an owner start a sonic boom, returning whether it began.
 */
package com.lorsara.moviemaker.common.user.morph;

public interface SonicBoomHolder {
    boolean startSonicBoom();
}
