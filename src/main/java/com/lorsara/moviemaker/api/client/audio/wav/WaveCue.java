/*
 * Immutable cue point, whose pos is the frame position that Wave.getCues divides by the sample
 * rate.
 */
package com.lorsara.moviemaker.api.client.audio.wav;

public record WaveCue(int id, int pos, int dataChunk, int chunkStart, int blockStart, int sampleStart) {}
