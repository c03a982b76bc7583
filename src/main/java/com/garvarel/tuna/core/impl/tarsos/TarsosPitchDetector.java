package com.garvarel.tuna.core.impl.tarsos;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.garvarel.base.FingerLog;
import com.garvarel.tuna.core.AudioConfig;
import com.garvarel.tuna.core.FreqCore;
import com.garvarel.tuna.core.FreqListener;

/**
 * Microphone pitch source: a read thread cuts the PCM stream into overlapping frames and runs a
 * YIN estimate on each one. Every frame is reported, -1 when it holds no clear pitch, so the
 * caller can smooth the raw readings.
 */
public class TarsosPitchDetector implements FreqCore {

    /**
     * Frame of 2048 samples (about 46 ms at 44.1 kHz), advanced by half a frame.
     */
    private static final int FRAME_SIZE = 2048;
    private static final int OVERLAP = FRAME_SIZE / 2;
    /**
     * YIN absolute threshold on the normalised difference.
     */
    private static final float THRESHOLD = 0.15f;
    /**
     * Frames quieter than this RMS (of 16-bit samples) are treated as silence.
     */
    private static final double SILENCE_RMS = 300;

    private FreqListener listener;
    private volatile AudioRecord recorder;
    private Thread worker;

    @Override
    public void init(Context context, FreqListener listener) {
        this.listener = listener;
    }

    @Override
    public void resume() {
        if (recorder != null) {
            return;
        }
        int bufferSize = Math.max(AudioConfig.BUFFER_SIZE, FRAME_SIZE * 2);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioConfig.SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (Exception e) {
            FingerLog.log("TarsosPitchDetector->resume 录音初始化失败 " + e);
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            FingerLog.log("TarsosPitchDetector->resume 录音初始化失败");
            record.release();
            return;
        }
        recorder = record;
        record.startRecording();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(record);
            }
        }, "pitch-detector");
        worker.start();
    }

    @Override
    public void pause() {
        AudioRecord record = recorder;
        recorder = null;
        if (record == null) {
            return;
        }
        try {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop();
            }
        } catch (IllegalStateException e) {
            FingerLog.log("TarsosPitchDetector->pause " + e);
        }
        record.release();
    }

    private void readLoop(AudioRecord record) {
        short[] frame = new short[FRAME_SIZE];
        short[] chunk = new short[OVERLAP];
        int filled = 0;
        while (recorder == record) {
            int read;
            try {
                read = record.read(chunk, 0, chunk.length);
            } catch (IllegalStateException e) {
                break;
            }
            if (read <= 0) {
                break;
            }
            // Slide the window: keep the newest samples and append what was read.
            if (filled + read > FRAME_SIZE) {
                int keep = FRAME_SIZE - read;
                System.arraycopy(frame, filled - keep, frame, 0, keep);
                filled = keep;
            }
            System.arraycopy(chunk, 0, frame, filled, read);
            filled += read;
            if (filled == FRAME_SIZE) {
                float pitch = estimate(frame, AudioConfig.SAMPLE_RATE);
                FreqListener l = listener;
                if (l != null && recorder == record) {
                    l.onFrequency(pitch);
                }
            }
        }
    }

    /**
     * YIN: difference function, cumulative mean normalisation, absolute threshold, parabolic
     * interpolation. Returns the frequency in Hz, or -1 for silence or no clear period.
     */
    static float estimate(short[] samples, int sampleRate) {
        int size = samples.length;
        double energy = 0;
        for (short s : samples) {
            energy += (double) s * s;
        }
        if (Math.sqrt(energy / size) < SILENCE_RMS) {
            return -1;
        }
        int half = size / 2;
        float[] diff = new float[half];
        for (int tau = 1; tau < half; tau++) {
            double sum = 0;
            for (int i = 0; i < half; i++) {
                double d = samples[i] - samples[i + tau];
                sum += d * d;
            }
            diff[tau] = (float) sum;
        }
        diff[0] = 1;
        double running = 0;
        for (int tau = 1; tau < half; tau++) {
            running += diff[tau];
            diff[tau] = running == 0 ? 1 : (float) (diff[tau] * tau / running);
        }
        int tauEstimate = -1;
        for (int tau = 2; tau < half; tau++) {
            if (diff[tau] < THRESHOLD) {
                while (tau + 1 < half && diff[tau + 1] < diff[tau]) {
                    tau++;
                }
                tauEstimate = tau;
                break;
            }
        }
        if (tauEstimate == -1) {
            return -1;
        }
        float betterTau = tauEstimate;
        if (tauEstimate > 0 && tauEstimate < half - 1) {
            float s0 = diff[tauEstimate - 1];
            float s1 = diff[tauEstimate];
            float s2 = diff[tauEstimate + 1];
            float denominator = 2 * s1 - s2 - s0;
            if (denominator != 0) {
                betterTau = tauEstimate + (s2 - s0) / (2 * denominator);
            }
        }
        return sampleRate / betterTau;
    }
}
