package com.beltetor.solo.selfwidget;

import android.content.Context;

import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.event.AudioPlayEvent;

/**
 * Round-cover audio player of a work in a waterfall list.
 */
public class AudioPlayerView2 extends TuoAudioStyle2MediaPlayer {

    public AudioPlayerView2(Context context) {
        super(context);
    }

    public void bindOpus(OpusInfo opusInfo, Context context) {
        setData(opusInfo, context);
    }

    public void refreshView() {
        showCover();
    }

    public void onAudioPlayEvent(AudioPlayEvent event) {
        handleAudioPlayEvent(event);
    }
}
