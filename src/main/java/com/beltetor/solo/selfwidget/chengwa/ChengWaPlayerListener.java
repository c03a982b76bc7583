package com.beltetor.solo.selfwidget.chengwa;

import android.view.View;

/**
 * Events of the training video player: playlist progress, lesson and chapter completion, control
 * clicks and full-screen changes.
 */
public interface ChengWaPlayerListener {

    void onReady(int index);

    void onLoading();

    void onProgress(long currentTime, long totalTime);

    void onPause();

    void onResume();

    void onResumeFromPosition();

    void onStopped();

    void onError();

    void onItemComplete(int index);

    void onPlaylistComplete();

    void onResourceStart(int index);

    void onResourceEnd(int index);

    void onLessonCompleted();

    void onChapterCompleted();

    void onPrevClick(View prevBtn);

    void onNextClick(View nextBtn);

    void onCloseClick(View v);

    void onEnterFullscreen();

    void onExitFullscreen();
}
