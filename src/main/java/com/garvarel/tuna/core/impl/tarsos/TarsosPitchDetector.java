package com.garvarel.tuna.core.impl.tarsos;

import android.content.Context;

import com.garvarel.tuna.core.FreqCore;
import com.garvarel.tuna.core.FreqListener;
import com.garvarel.tuna.core.impl.AudioRecordFreqCore;

/**
 * The tuner's pitch source. It is the microphone read and YIN estimate this package already has
 * (AudioRecordFreqCore with PitchTracker): each read reports the tracker's running estimate, or -1
 * while it holds too few readings.
 */
public class TarsosPitchDetector implements FreqCore {

    private final FreqCore core = new AudioRecordFreqCore();

    @Override
    public void init(Context context, FreqListener listener) {
        core.init(context, listener);
    }

    @Override
    public void resume() {
        core.resume();
    }

    @Override
    public void pause() {
        core.pause();
    }
}
