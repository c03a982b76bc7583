package com.beltetor.solo.selfwidget;

import android.content.Context;

import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.event.AudioPlayEvent;

/**
 * Audio player row of a work in a waterfall list.
 */
public class AudioPlayerView extends TuoAudioMediaPlayer {

    public AudioPlayerView(Context context) {
        super(context);
    }

    public void setOpusInfo(OpusInfo opusInfo, Context context) {
        setData(opusInfo, context);
    }

    /**
     * Starts (or toggles) playback the same way a tap on the play button does, with the same
     * network prompt.
     */
    public void play() {
        playBtn.performClick();
    }

    public void handleEvent(AudioPlayEvent event) {
        handleAudioPlayEvent(event);
    }
}
