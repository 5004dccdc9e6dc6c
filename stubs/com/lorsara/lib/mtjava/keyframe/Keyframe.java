// Replacement for the maker's MtJava library (not the library): a value reached at a timestamp (ticks), with the interpolation used from it to the next keyframe.
package com.lorsara.lib.mtjava.keyframe;

import com.lorsara.lib.mtjava.math.interpolation.Interpolation;

public record Keyframe(float value, long timestamp, Interpolation interpolation) {}
