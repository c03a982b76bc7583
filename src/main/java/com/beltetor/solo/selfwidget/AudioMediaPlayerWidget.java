package com.beltetor.solo.selfwidget;

import android.content.Context;

import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.event.AudioPlayEvent;

/**
 * The app-wide mini audio player of the home page: it shows the work being played and follows
 * the player service.
 */
public class AudioMediaPlayerWidget extends NavigationAudioMediaPlayer {

    public AudioMediaPlayerWidget(Context context, OpusInfo opusInfo) {
        super(context, opusInfo);
    }

    /**
     * Shows the work and starts playing it, as a tap on the play button would.
     */
    public void play(OpusInfo opusInfo, Context context) {
        setData(opusInfo, context);
        playBtn.performClick();
    }

    public void handleEvent(AudioPlayEvent event) {
        handleAudioPlayEvent(event);
    }
}
