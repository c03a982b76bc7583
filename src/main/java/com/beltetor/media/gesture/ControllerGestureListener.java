/*
 * Adapts GestureHandler callbacks to a TuoPlaybackControlView: each seek step previews a
 * percentage position, and the end of a seek gesture commits it.
 */
package com.beltetor.media.gesture;

import com.beltetor.media.controller.TuoPlaybackControlView;

public class ControllerGestureListener implements GestureHandler.GestureCallback {
    private TuoPlaybackControlView controller;

    public ControllerGestureListener(TuoPlaybackControlView controller) {
        this.controller = controller;
    }

    //跳转的过程
    @Override
    public void onSeekPercent(double percent) {
        controller.seekToPercent(percent);
    }

    @Override
    public void onGestureEnd() {
        controller.commitSeek();
    }
}
