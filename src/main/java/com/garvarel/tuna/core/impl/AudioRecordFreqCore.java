/*
 * Captures microphone audio with AudioRecord and feeds each buffer to a PitchTracker on a
 * background thread. resume opens the recorder and starts the worker; pause stops and releases it.
 * The recorder field is the shared signal between them: the worker keeps running only while the
 * field still refers to the recorder it was started with. The listener is called on the worker
 * thread with the current history average, which may be -1.
 */
package com.garvarel.tuna.core.impl;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.garvarel.base.FingerLog;
import com.garvarel.tuna.core.AudioConfig;
import com.garvarel.tuna.core.FreqCore;
import com.garvarel.tuna.core.FreqListener;
import com.garvarel.tuna.core.PitchTracker;

public class AudioRecordFreqCore implements FreqCore {
    /**
     * Volatile so the worker thread sees the null or replacement recorder written by pause or a
     * later resume.
     */
    private volatile AudioRecord recorder;
    private FreqListener listener;

    private PitchTracker pitchTracker = new PitchTracker(AudioConfig.SAMPLE_RATE);

    @Override
    public void init(Context context, FreqListener listener) {
        this.listener = listener;
    }

    @Override
    public void resume() {
        recorder = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                AudioConfig.SAMPLE_RATE,
                AudioConfig.CHANNEL_CONFIG,
                AudioConfig.ENCODING_BITS,
                AudioConfig.BUFFER_SIZE);

        // On failed initialization no thread starts; the recorder stays assigned so pause still
        // releases it.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            FingerLog.log("FreqCoreSelfImpl->onActivityResume 音频录制初始化失败");
            return;
        }

        FingerLog.log("FreqCoreSelfImpl->onActivityResume 音频录制初始化成功");

        recorder.startRecording();

        // Captured locally so this worker can tell when the field has moved to another recorder or
        // to null.
        final AudioRecord rec = recorder;
        new Thread(new Runnable() {
            @Override
            public void run() {
                short[] inputData = new short[AudioConfig.BUFFER_SIZE];
                // A fresh tracker per session, so history from an earlier session does not bias
                // new readings.
                pitchTracker = new PitchTracker(AudioConfig.SAMPLE_RATE);

                while (recorder == rec && rec.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    // A negative read result is an error code, which ends this worker.
                    if (rec.read(inputData, 0, inputData.length) < 0) {
                        break;
                    }
                    pitchTracker.estimatePitch(inputData);
                    float frequency = pitchTracker.getAverageFrequency();
                    FingerLog.log("FreqCoreSelfImpl->run 频率" + frequency);
                    listener.onFrequency(frequency);
                }
            }
        }).start();
    }

    @Override
    public void pause() {
        if (recorder == null) {
            return;
        }

        if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop();
        }

        recorder.release();
        recorder = null;
    }

}
