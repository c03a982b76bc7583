package com.beltetor.solo.selfwidget.chengwa;

import android.view.View;

/**
 * Listener that ignores every player event; used until a real listener is set.
 */
public class DefaultPlayerListener implements ChengWaPlayerListener {

    @Override
    public void onReady(int index) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onProgress(long currentTime, long totalTime) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onResumeFromPosition() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onItemComplete(int index) {
    }

    @Override
    public void onPlaylistComplete() {
    }

    @Override
    public void onResourceStart(int index) {
    }

    @Override
    public void onResourceEnd(int index) {
    }

    @Override
    public void onLessonCompleted() {
    }

    @Override
    public void onChapterCompleted() {
    }

    @Override
    public void onPrevClick(View prevBtn) {
    }

    @Override
    public void onNextClick(View nextBtn) {
    }

    @Override
    public void onCloseClick(View v) {
    }

    @Override
    public void onEnterFullscreen() {
    }

    @Override
    public void onExitFullscreen() {
    }
}
