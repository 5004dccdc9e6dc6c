/*
 * Holds uncompressed audio as a byte array together with WAV-style format fields, cue points and
 * named info lists, and edits that audio in memory. A Wave is either built whole by one of the
 * constructors or filled in by the internal no-argument constructor followed by setFMT, addInfo,
 * addCue and setData. Until setData runs, data is null and any method that reads it throws. append
 * mixes another wave's samples into this one, trim cuts the data to a time range, and convertTo16x
 * builds a separate 16-bit wave carrying the same cues and info. Format ties a channel count and
 * bit depth to an OpenAL format constant and to the label shown in tooltip.
 */
package com.lorsara.moviemaker.api.client.audio.wav;

import com.google.common.collect.Lists;
import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;
import com.lorsara.lib.mtjava.MtJava;
import com.lorsara.lib.mtjava.floats.FloatPair;
import com.lorsara.lib.mtjava.math.MtMath;
import com.lorsara.moviemaker.core.MovieMaker;

import java.nio.ByteBuffer;
import java.util.List;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.ApiStatus;

import static org.lwjgl.openal.AL10.AL_FORMAT_MONO16;
import static org.lwjgl.openal.AL10.AL_FORMAT_MONO8;
import static org.lwjgl.openal.AL10.AL_FORMAT_STEREO16;
import static org.lwjgl.openal.AL10.AL_FORMAT_STEREO8;

@OnlyIn(Dist.CLIENT)
public class Wave {

    private final List<WaveCue> cues = Lists.newArrayList();
    private final List<WaveInfo> info = Lists.newArrayList();

    /**
     * Interleaved sample bytes. trim replaces this array rather than resizing it, so a reference
     * taken earlier from getData keeps the old bytes.
     */
    private byte[] data;

    private Format format;//8x, 16x, mono, stereo
    private short channels;
    private int sampleRate;
    private int byteRate;
    private short blockAlign;
    private short bitsPerSample;

    @ApiStatus.Internal
    public Wave() {}

    /**
     * Derives byteRate and blockAlign from bitsPerSample. For example, stereo at 44100 Hz with 16
     * bits gives 2 bytes per sample, a byteRate of 44100 * 2 * 2 = 176400 and a blockAlign of 4.
     * Depths that are not a multiple of 8 are rounded down by the integer division.
     */
    public Wave(Format format, short channels, int sampleRate, int bitsPerSample, byte[] data) {
        this.format = format;
        this.channels = channels;
        this.sampleRate = sampleRate;

        short bytesPerSample = (short) (bitsPerSample / 8);

        this.byteRate = sampleRate * channels * bytesPerSample;
        this.blockAlign = (short) (channels * bytesPerSample);
        this.bitsPerSample = (short) bitsPerSample;

        this.data = data;
    }

    public Wave(Format format, short channels, int sampleRate, int byteRate, short blockAlign, short bitsPerSample, byte[] data) {
        this.format = format;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.byteRate = byteRate;
        this.blockAlign = blockAlign;
        this.bitsPerSample = bitsPerSample;

        this.data = data;
    }

    public void append(ByteBuffer temp, Wave wave, float shift, float duration) {
        this.append(temp, wave, 0, shift, duration);
    }

    /**
     * Adds the source wave's samples, starting shift seconds into it, onto this wave's samples
     * starting offset seconds in, for duration seconds, and writes the sums back into this wave's
     * data while the source is only read. Both arrays are read two bytes at a time as 16-bit
     * samples. temp is a scratch buffer of at least two bytes whose contents and position are
     * overwritten.
     */
    public void append(ByteBuffer temp, Wave wave, float offset, float shift, float duration) {
        // Seconds become byte positions through each wave's own byteRate, so a shift of 1.5 with a
        // source byteRate of 176400 starts at source byte 264600.
        int waveStart = MtMath.trunc((int) (shift * wave.byteRate));
        int start = MtMath.trunc((int) (offset * this.byteRate));
        // The end is capped at this wave's length, so mixing never grows the array, and a longer
        // duration just stops at the end.
        int end = MtMath.trunc(Math.min(MtMath.trunc((int) ((offset + duration) * this.byteRate)), this.data.length));

        // Scales a byte step here to a step in the source: a source byteRate of 88200 against
        // 176400 here gives 0.5, so sample 4 reads source byte waveStart + 2.
        float ratio = (float) wave.byteRate / this.byteRate;

        int sample = 0;
        while (start + sample < end) {
            //Get current data from wave.
            int index = MtMath.trunc((int) (waveStart + (sample * ratio)));
            int dataIndex = start + sample;
            if (index >= wave.data.length || dataIndex >= this.data.length) {
                break;
            }

            temp.position(0);
            temp.put(wave.data[index]);
            temp.put(wave.data[index + 1]);
            short src = temp.getShort(0);//src[i]

            //Get current data from THIS wave.
            temp.position(0);
            temp.put(this.data[dataIndex]);
            temp.put(this.data[dataIndex + 1]);
            short dst = temp.getShort(0);//dst[i]

            short value = (short) (src + dst);

            temp.putShort(0, MtMath.clamp(value, Short.MIN_VALUE, Short.MAX_VALUE));
            //Put mixed data to THIS wave.
            this.data[dataIndex + 1] = temp.get(1);
            this.data[dataIndex] = temp.get(0);

            //step
            sample+=2;
        }
    }

    /**
     * Keeps only the bytes between offset.getFirst() and offset.getSecond() seconds. With a
     * byteRate of 176400 and an offset of (1.0, 2.5), start is 176400 and end is 441000 (or the
     * data length if that is smaller), so 264600 bytes remain. The copy goes through a
     * ToadlyMemoryTracker buffer, which is freed before returning.
     */
    public void trim(FloatPair offset) {
        int start = MtMath.trunc((int) (offset.getFirst() * byteRate));
        int end = Math.min(MtMath.trunc((int) (offset.getSecond() * byteRate)), data.length);

        ByteBuffer trimmedBuffer = ToadlyMemoryTracker.byteAlloc(end - start);
        trimmedBuffer.put(data, start, end - start);

        this.data = new byte[trimmedBuffer.position()];
        trimmedBuffer.flip();
        trimmedBuffer.get(this.data);

        ToadlyMemoryTracker.memFree(trimmedBuffer);
    }

    /**
     * Widens samples to 16 bits in a new Wave and leaves this one unchanged. If this wave is
     * already 16-bit, it logs an error and returns itself, so callers may get the same object
     * back.
     */
    public Wave convertTo16x() {
        if (this.bitsPerSample == 16) {
            MovieMaker.LOGGER.error("This audio is already 16x!");
            return this;
        }

        // Counts sample frames: 600 bytes of 24-bit stereo give 600 / 2 / 3 = 100 frames, so the
        // 16-bit output needs 100 * 2 * 2 = 400 bytes.
        int totalSamples = this.data.length / this.channels / this.getBytesPerSample();
        int length = totalSamples * this.channels * 2;

        byte[] data = new byte[length];

        // The new wave keeps a reference to data, so filling data below fills the wave. Its header
        // is recomputed for 2 bytes per sample at the same rate and channel count.
        Wave wave = new Wave(this.channels == 1 ? Format.MONO16 : Format.STEREO16,
                this.channels,
                this.sampleRate,
                this.sampleRate * this.channels * 2,
                (short) (2 * this.channels),
                (short) 16,
                data);

        ByteBuffer bitsGetter = ToadlyMemoryTracker.byteAlloc(4);
        ByteBuffer bitsSetter = ToadlyMemoryTracker.byteAlloc(data.length);

        for (int i = 0; i < totalSamples * this.channels; i++) {
            bitsGetter.clear();

            for (int b = 0; b < this.getBytesPerSample(); b++) {
                bitsGetter.put(this.data[i * this.getBytesPerSample() + b]);
            }

            // Four-byte samples are read as floats and scaled by 65535 / 2 = 32767.5, so 0.5f
            // becomes 16383.
            if (this.getBytesPerSample() == 4) {
                bitsGetter.flip();
                bitsSetter.putShort((short) (bitsGetter.getFloat() * 65535f / 2f));
            } else {
                // A three-byte sample gets a zero byte appended so that getInt has four bytes to
                // read, and the int is then rescaled by the constant factor on the next line.
                bitsGetter.put((byte) 0);
                bitsGetter.flip();

                bitsSetter.putShort((short) (bitsGetter.getInt() / 8388607.5f * (32767f + 0.5f)));
            }
        }

        bitsSetter.flip();
        bitsSetter.get(data);

        ToadlyMemoryTracker.memFree(bitsGetter);
        ToadlyMemoryTracker.memFree(bitsSetter);

        // Cue positions count sample frames and the sample rate is unchanged, so the copied cues
        // keep their times. The cue and info objects themselves are shared with this wave.
        wave.info.addAll(this.info);
        wave.cues.addAll(this.cues);

        return wave;
    }

    public Component display(String fileName) {
        return Component.m_237113_("WAV audio - '")
                .m_130946_(fileName)
                .m_130946_("'");
    }

    public Component tooltip() {

        MutableComponent component = Component.m_237119_();

        info.forEach(waveInfo -> waveInfo.getEntries().forEach(pair -> {
            component.m_130946_(pair.getFirst())
                    .m_130946_(": ")
                    .m_130946_(pair.getSecond());

            component.m_7220_(CommonComponents.f_178388_);
        }));

        if(component != CommonComponents.f_237098_) {
            component.m_7220_(CommonComponents.f_178388_);
        }

        component.m_130946_("Format: ")
                .m_130946_(this.getFormat()
                        .asString());

        component.m_130946_("Duration: ")
                .m_130946_(MtJava.timestamp(this.getDuration()));

        return component;
    }

    public float[] getCues() {
        float[] cues = new float[this.cues.size()];

        for (int i = 0; i < this.cues.size(); i++) {
            WaveCue cue = this.cues.get(i);

            cues[i] = (float) cue.pos() / this.sampleRate;
        }

        return cues;
    }

    public void setFMT(short channels, int sampleRate, int byteRate, short blockAlign, short bitsPerSample) {
        this.format = Format.choose(channels, bitsPerSample);
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.byteRate = byteRate;
        this.blockAlign = blockAlign;
        this.bitsPerSample = bitsPerSample;
    }

    public void addInfo(WaveInfo info) {
        this.info.add(info);
    }

    public void addCue(WaveCue cue) {
        this.cues.add(cue);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public short getChannels() {
        return this.channels;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public int getByteRate() {
        return this.byteRate;
    }

    public short getBlockAlign() {
        return this.blockAlign;
    }

    public short getBPS() {
        return this.bitsPerSample;
    }

    public Format getFormat() {
        return format;
    }

    public int getBytesPerSample() {
        return this.bitsPerSample / 8;
    }

    /**
     * Returns whole seconds, truncated by integer division: 441000 bytes of 16-bit stereo at 44100
     * Hz is 2.5 s but returns 2. A zero channel count, sample rate or byte width makes it throw
     * ArithmeticException.
     */
    public long getDuration() {
        return this.data.length / this.channels / this.getBytesPerSample() / this.sampleRate;
    }

    public byte[] getData() {
        return this.data;
    }

    public enum Format {

        MONO8("Mono 8x", AL_FORMAT_MONO8),
        STEREO8("Stereo 8x", AL_FORMAT_STEREO8),
        MONO16("Mono 16x", AL_FORMAT_MONO16),
        STEREO16("Stereo 16x", AL_FORMAT_STEREO16);

        private final String asString;
        private final int alFormat;

        Format(String asString, int alFormat) {
            this.asString = asString;
            this.alFormat = alFormat;
        }

        /**
         * Any bit depth other than 8 maps to a 16-bit format, so 24-bit stereo gives STEREO16.
         * Channel counts other than 1 or 2 log an error and fall back to MONO8.
         */
        public static Format choose(short channels, short bps) {
            boolean eightBit = bps == 8;

            if (channels == 1) {
                return eightBit ? MONO8 : MONO16;
            } else if (channels == 2) {
                return eightBit ? STEREO8 : STEREO16;
            }

            MovieMaker.LOGGER.error("Invalid audio format. '{}', '{}'", channels, bps);
            return MONO8;
        }

        public int asAlFormat() {
            return this.alFormat;
        }

        public String asString() {
            return this.asString;
        }
    }
}
