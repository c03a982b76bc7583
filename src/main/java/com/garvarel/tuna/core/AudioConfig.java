/*
 * Recording parameters shared by the capture code: 44.1 kHz mono 16-bit PCM, with the buffer sized
 * by AudioRecord's minimum for that format.
 */
package com.garvarel.tuna.core;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class AudioConfig {
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    public static final int ENCODING_BITS = AudioFormat.ENCODING_PCM_16BIT;
    public static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, ENCODING_BITS);
}
